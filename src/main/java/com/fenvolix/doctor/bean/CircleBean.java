/*
 * Holds one circle post as read from the server: the author's picture and nickname, the text, the
 * time, the two counters and the picture list, plus whether the current user has praised it. All
 * counts are kept as text. Only the praise count and the praise flag have setters, so a screen can
 * change them in place without reloading the post.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Circle post; it travels to the detail screen as an Intent extra, so its parts are Serializable.
 */
public class CircleBean extends BaseBean {

    private String circle_id;
    private String picture;
    private String nikename;
    private String content;
    private String create_time;
    private String discussCount;
    private String praiseCount;
    private boolean is_praise;
    private List<PictureListBean> pictureList;

    public String getCircle_id() {
        return circle_id;
    }

    public String getPicture() {
        return picture;
    }

    public String getNikename() {
        return nikename;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDiscussCount() {
        return discussCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    /**
     * Takes the count as text, so anyone adding or removing one praise must parse the old value,
     * change it and store the new text.
     */
    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    /**
     * Each picture entry implements Serializable itself, so the list can travel with the post.
     */
    public static class PictureListBean implements Serializable {

        private String picture;

        public String getPicture() {
            return picture;
        }
    }
}
