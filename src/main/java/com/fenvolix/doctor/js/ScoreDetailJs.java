/*
 * Lets a points-goods web page start redemption. The host sets the item with setBean first, and
 * the page's exchange call opens BuyScoreGoodsActivity with that held item.
 */
package com.fenvolix.doctor.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.fenvolix.common.base.BaseWebJs;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.ui.five.BuyScoreGoodsActivity;

import io.reactivex.subjects.BehaviorSubject;

public class ScoreDetailJs extends BaseWebJs {

    private ScoreShopBean bean;

    public ScoreDetailJs(Context context, BehaviorSubject<RxUtil.LifeEvent> lifeSubject) {
        super(context, lifeSubject);
    }

    public void setBean(ScoreShopBean bean) {
        this.bean = bean;
    }


    @JavascriptInterface
    public void exchange(String id) {
        // The id from the page is not used; the item comes from setBean.
        BuyScoreGoodsActivity.startMe(context, bean);
    }
}
