/*
 * Read-only goods entry. goodsid identifies the goods, and price stays text, so comparing it with
 * the user's points needs parsing first.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Goods of the points shop; price is in points.
 */
public class ScoreShopBean extends BaseBean {

    private String goodsid;
    private String store_picture;
    private String name;
    private String price;

    public String getGoodsid() {
        return goodsid;
    }

    public String getStore_picture() {
        return store_picture;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
