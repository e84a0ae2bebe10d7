/*
 * Lets a medicine detail web page drive native actions for one product held in lineShopBean, which
 * must be set through setLineShopBean before the page calls in. The page's JavaScript passes
 * quantities as strings to jsShopCar or jsBuy, and both refuse a bad count before acting. Adding
 * to the cart sends the product id, count and price and toasts only on success. Buying computes a
 * rounded line total and opens checkout with a one-item list. jsPingjia opens the comment screen
 * for the held product's id, not for its argument.
 */
package com.fenvolix.doctor.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.ui.first.JieSuanActivity;
import com.fenvolix.doctor.ui.first.MedicineCommentActivity;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.subjects.BehaviorSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MedicineJs extends BaseWebJs {

    /**
     * Product the page shows; every bridge method dereferences it, so it must be set before the
     * page loads.
     */
    private ShopCarBean lineShopBean;

    public MedicineJs(Context context, BehaviorSubject<RxUtil.LifeEvent> lifeSubject) {
        super(context, lifeSubject);
    }

    public void setLineShopBean(ShopCarBean lineShopBean) {
        this.lineShopBean = lineShopBean;
    }

    /**
     * 添加到购物车
     * @param count 商品数量
     */
    @JavascriptInterface
    public void jsShopCar(String count) {
        LogUtil.d(count);
        // An empty, non-numeric, zero or negative count is refused here.
        if (!count.matches("\\d{1,9}") || Integer.parseInt(count) <= 0) {
            ToastUtil.showShortToast("商品数量不能为空");
            return;
        }

        // The count goes to the server as the validated string, next to the held product's id and
        // price.
        ApiUtil.getApi().addShopCar(lineShopBean.getId(), count, lineShopBean.getPrice()).compose(RxUtil.io_main(lifeEvent)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object o) {
                ToastUtil.showShortToast("加入成功");
            }
        });
    }

    @JavascriptInterface
    public void jsBuy(String count) {
        LogUtil.d(count);
        // At most nine digits keeps Integer.parseInt within int range (999999999 < 2147483647), so
        // the parse cannot throw.
        if (!count.matches("\\d{1,9}") || Integer.parseInt(count) <= 0) {
            ToastUtil.showShortToast("商品数量不能为空");
            return;
        }
        // Rounded half-up to two decimals; for example, count 3 at price 12.5 gives "37.50".
        String total = new BigDecimal(count).multiply(new BigDecimal(lineShopBean.getPrice())).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        // The held product itself carries the chosen count into checkout, so a later call
        // overwrites it.
        lineShopBean.setCount(count);
        List<ShopCarBean> list = new ArrayList<>();
        list.add(lineShopBean);
        JieSuanActivity.startMe(context, lineShopBean.getId(), total, list);
    }

    @JavascriptInterface
    public void jsPingjia(String productId) {
        MedicineCommentActivity.startMe(context, lineShopBean.getId());
    }
}
