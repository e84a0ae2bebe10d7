/*
 * Read-only entry holding a title, a time, an amount and a description, all kept as the server's
 * text with no parsing or formatting here.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Points history entry.
 */
public class ScoreBean extends BaseBean {

    private String title;
    private String create_time;
    private String integral;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIntegral() {
        return integral;
    }

    public String getDesc() {
        return desc;
    }
}
