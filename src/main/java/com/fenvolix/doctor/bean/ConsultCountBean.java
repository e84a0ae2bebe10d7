/*
 * Three read-only text values as the server sent them: a tip to show, the remaining count and the
 * price. Nothing here parses them.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Price and remaining count of open questions.
 */
public class ConsultCountBean extends BaseBean {

    private String tip;
    private String count;
    private String price;

    public String getTip() {
        return tip;
    }

    public String getCount() {
        return count;
    }

    public String getPrice() {
        return price;
    }
}
