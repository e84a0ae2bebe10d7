/*
 * Holds one comment on an article: its creation time, the patient id, a nickname, a comment id,
 * the text, and a nested list. The class has only plain getters and setters.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

public class ArticleCommentBean extends BaseBean{

    private String create_time;
    private int patientId;
    /**
     * Typed as Object, so any value may be stored here, and callers must check its type before
     * using it.
     */
    private Object nickname;
    private String content;
    /**
     * Element type is unspecified, so items come back as plain objects.
     */
    private List<?> hudongpinglun;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public Object getNickname() {
        return nickname;
    }

    public void setNickname(Object nickname) {
        this.nickname = nickname;
    }

    public int getPinglunId() {
        return pinglunId;
    }

    public void setPinglunId(int pinglunId) {
        this.pinglunId = pinglunId;
    }

    /**
     * Declared after its accessors, and it defaults to 0 until set.
     */
    private int pinglunId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<?> getHudongpinglun() {
        return hudongpinglun;
    }

    public void setHudongpinglun(List<?> hudongpinglun) {
        this.hudongpinglun = hudongpinglun;
    }
}
