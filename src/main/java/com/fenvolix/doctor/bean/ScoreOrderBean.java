/*
 * Read-only points-shop order. Unlike MyOrderBean it holds one goods name, count, price and
 * picture per order rather than a list. Because state is text, test it against the strings "0" and
 * "1".
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Points shop order; state is "0" or "1".
 */
public class ScoreOrderBean extends BaseBean {

    private String orderId;
    private String state;
    private String name;
    private String count;
    private String price;
    private String store_picture;

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }

    public String getStore_picture() {
        return store_picture;
    }
}
