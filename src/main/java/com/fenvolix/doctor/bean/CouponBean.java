/*
 * Read-only coupon as sent by the server. The amount, the threshold and the expiry are all text,
 * so comparing an order total with scope needs parsing first.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Coupon: price off when the order reaches scope.
 */
public class CouponBean extends BaseBean {

    private String id;
    private String price;
    private String scope;
    private String desc;
    private String expiration_time;

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getScope() {
        return scope;
    }

    public String getDesc() {
        return desc;
    }

    public String getExpiration_time() {
        return expiration_time;
    }
}
