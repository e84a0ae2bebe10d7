/*
 * Holds one comment: the author's picture and nickname, the time, the text, the id of the comment
 * and the replies beneath it. Every field is read only and kept as the server sent it.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Comment on an article or circle post, with the replies under it.
 */
public class CircleCommentBean extends BaseBean {

    private String picture;
    private String nickname;
    private String create_time;
    private String content;
    private String pinglunId;
    /**
     * Each reply has only a nickname, a text and a time. It has no id or picture of its own, so a
     * reply cannot be addressed the way a comment is through pinglunId.
     */
    private List<HudongpinglunBean> hudongpinglun;

    public String getPicture() {
        return picture;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getPinglunId() {
        return pinglunId;
    }

    public List<HudongpinglunBean> getHudongpinglun() {
        return hudongpinglun;
    }

    public static class HudongpinglunBean {

        private String nickname;
        private String content;
        private String create_time;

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
}
