package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Banner picture of a news category.
 */
public class ThreeBannerBean extends BaseBean {

    private String img;

    public String getImg() {
        return img;
    }
}
