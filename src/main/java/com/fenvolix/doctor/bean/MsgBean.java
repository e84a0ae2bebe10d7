/*
 * Read-only message row holding an id, a creation time and a title, all kept as the server's text.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * System message.
 */
public class MsgBean extends BaseBean {

    private String id;
    private String create_time;
    private String title;

    public String getId() {
        return id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }
}
