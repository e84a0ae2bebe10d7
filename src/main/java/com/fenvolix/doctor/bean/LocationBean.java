/*
 * Read-only address record whose fields are all text as sent, and none of them is checked or
 * formatted here.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Shipping address; is_default is "1" for the default one.
 */
public class LocationBean extends BaseBean {

    private String id;
    private String name;
    private String phone;
    private String pc_address;
    private String detail_address;
    private String zip_code;
    /**
     * This is kept as text rather than as a boolean, so test it with "1".equals(...).
     */
    private String is_default;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPc_address() {
        return pc_address;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public String getIs_default() {
        return is_default;
    }
}
