/*
 * Holds one article list entry as plain fields with getters only. The nested object keeps the
 * article's id, title, creation time and counts, all as strings.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

import java.util.List;

/**
 * Article list entry: its pictures and the article itself.
 */
public class ArticleBean extends BaseBean {

    private List<String> pictures;
    private ArticleBean1 article;

    public List<String> getPictures() {
        return pictures;
    }

    public ArticleBean1 getArticle() {
        return article;
    }

    /**
     * Static, so it can exist without an outer ArticleBean.
     */
    public static class ArticleBean1 {

        private String id;
        private String title;
        private String create_time;
        /**
         * Counts are kept as strings; callers must parse them before doing any arithmetic.
         */
        private String watch_count;
        private String discussCount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getWatch_count() {
            return watch_count;
        }

        public String getDiscussCount() {
            return discussCount;
        }
    }
}
