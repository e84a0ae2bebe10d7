/*
 * Read-only comment with the commenter's picture and nickname, the text and the time. It has the
 * same fields as the top of CircleCommentBean, without an id or replies.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Comment on a medicine.
 */
public class MedicineCommentBean extends BaseBean {

    private String picture;
    private String nickname;
    private String content;
    private String create_time;

    public String getPicture() {
        return picture;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
