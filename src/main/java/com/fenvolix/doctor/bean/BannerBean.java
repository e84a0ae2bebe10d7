package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Home banner: the picture and the page it links to.
 */
public class BannerBean extends BaseBean {

    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
