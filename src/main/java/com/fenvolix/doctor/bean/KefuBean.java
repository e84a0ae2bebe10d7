package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Customer service message; flag 0 is the user's own message, any other value the service's.
 */
public class KefuBean extends BaseBean {

    private int flag;
    private String create_time;
    private String content;

    public int getFlag() {
        return flag;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
