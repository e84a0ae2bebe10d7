/*
 * Holds a shop order: its id, its state, the goods in it and a total. The total is the only field
 * with a setter. That setter takes a number and stores formatted text, so getTotalPrice returns
 * the server's value until the first set, and after that the last formatted result.
 */
package com.fenvolix.doctor.bean;

import com.fenvolix.common.base.BaseBean;
import com.fenvolix.doctor.util.MoneyUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Shop order with its goods; the list sets totalPrice from the goods, kept as text with two
 * decimals.
 */
public class MyOrderBean extends BaseBean {

    private String orderId;
    private String state;
    private String totalPrice;
    private List<GoodsBean> goods;

    public String getOrderId() {
        return orderId;
    }

    public String getState() {
        return state;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Formats through MoneyUtil.getTwoP, so a sum such as 12.5 is stored as text with two
     * decimals, "12.50". A caller must add up the goods in double before calling this.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = MoneyUtil.getTwoP(totalPrice);
    }

    /**
     * Each goods line carries its own price, count and line total as text. It implements
     * Serializable on its own, so the list can be passed on as an extra.
     */
    public static class GoodsBean implements Serializable {

        private String id;
        private String picture;
        private String name;
        private String producer_information;
        private String specification;
        private String price;
        private String count;
        private String totalPrice;

        public String getId() {
            return id;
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

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
