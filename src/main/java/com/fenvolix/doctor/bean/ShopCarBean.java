/*
 * One class serves both as a goods item and as a cart row: id names the goods and shopCarId the
 * row. Only count and the checked flag have setters, so a screen can change the amount and the
 * selection locally.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;

/**
 * Goods, or a row of the shopping cart; hasChecked is set only by the app.
 */
public class ShopCarBean extends BaseBean {

    private String id;
    private String shopCarId;
    private String picture;
    private String name;
    private String producer_information;
    private String specification;
    private String price;
    private String count;
    private String is_prescription;
    /**
     * This defaults to false for every parsed row, so nothing starts out selected.
     */
    private boolean hasChecked;

    public String getId() {
        return id;
    }

    public String getShopCarId() {
        return shopCarId;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getProducer_information() {
        return producer_information;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPrice() {
        return price;
    }

    public String getCount() {
        return count;
    }

    /**
     * Count is text, so a plus or minus step must parse it, change it and store the new text.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getIs_prescription() {
        return is_prescription;
    }

    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }
}
