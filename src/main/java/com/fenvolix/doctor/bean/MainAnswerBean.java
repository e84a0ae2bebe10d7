/*
 * Five read-only text fields as sent by the server, with no setters and no derived values. The
 * doctor fields name and picture the one who answered.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * A question with the doctor's answer.
 */
public class MainAnswerBean extends BaseBean {

    private String doctor_picture;
    private String doctor_name;
    private String name;
    private String content;
    private String re_content;

    public String getDoctor_picture() {
        return doctor_picture;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRe_content() {
        return re_content;
    }
}
