/*
 * Read-only checkout data built from one nested address object and two text amounts. The postage
 * and the free-shipping threshold stay text, so any comparison with an order total needs parsing
 * first.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Checkout data: the default shipping address, the postage and the amount from which shipping is
 * free.
 */
public class JieSuanBean extends BaseBean {

    /**
     * This stays null unless the parsed data fills it, and nothing here supplies a default.
     */
    private ShippingAddressBean shippingAddress;
    private String youfei;
    private String youmiane;

    public ShippingAddressBean getShippingAddress() {
        return shippingAddress;
    }

    public String getYoufei() {
        return youfei;
    }

    public String getYoumiane() {
        return youmiane;
    }

    /**
     * This has the same address fields as LocationBean, but without the zip code and the default
     * flag.
     */
    public static class ShippingAddressBean {

        private String id;
        private String phone;
        private String name;
        private String pc_address;
        private String detail_address;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getPc_address() {
            return pc_address;
        }

        public String getDetail_address() {
            return detail_address;
        }
    }
}
