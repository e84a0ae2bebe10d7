/*
 * Read-only news entry with an id, a title, a picture, a time and two counters, all as text. The
 * counters can be shown as they are but need parsing before any arithmetic.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * News entry; sort is shown as its comment count.
 */
public class ThreeNewsBean extends BaseBean {

    private String id;
    private String title;
    private String img;
    private String create_time;
    private String watch_count;
    private String sort;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getWatch_count() {
        return watch_count;
    }

    public String getSort() {
        return sort;
    }
}
