/*
 * Holds one consultation entry: an id, question time, a numeric state, doctor name, content and
 * doctor picture. It has only plain getters and setters. String getters return null until set, and
 * state is 0 until set.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

public class MyConsultBean extends BaseBean {

    private String my_id;
    private String quiz_time;
    /**
     * An int, so it reads 0 when the value has never been set.
     */
    private int state;
    private String doctor_name;
    private String content;
    private String doctor_picture;

    public String getMy_id() {
        return my_id;
    }

    public void setMy_id(String my_id) {
        this.my_id = my_id;
    }

    public String getDoctor_picture() {
        return doctor_picture;
    }

    public void setDoctor_picture(String doctor_picture) {
        this.doctor_picture = doctor_picture;
    }

    public String getQuiz_time() {
        return quiz_time;
    }

    public void setQuiz_time(String quiz_time) {
        this.quiz_time = quiz_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
