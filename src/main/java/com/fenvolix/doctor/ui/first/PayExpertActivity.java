/*
 * Runs payment for an order on top of BasePayActivity, with orderNum and money coming from the
 * base class. aLPay gets a string from buyZhuanjia for APayUtil.payMoney and returns to
 * MainActivity when it succeeds. wXPay gets a PayWXResultBean from weixinBuyZhuanjia for
 * WXPayUtil.Pay.
 */
package com.fenvolix.doctor.ui.first;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.base.BasePayActivity;
import com.fenvolix.doctor.bean.PayWXResultBean;
import com.fenvolix.doctor.ui.main.MainActivity;
import com.fenvolix.doctor.util.APayUtil;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.WXPayUtil;

public class PayExpertActivity extends BasePayActivity {

    /**
     * Both values are passed as strings under the "money" and "id" extras.
     */
    public static void startMe(Context context, String money, String id) {
        Intent intent = new Intent(context, PayExpertActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("id", id);

        context.startActivity(intent);
    }

    @Override
    public void yuEPay(String payPwd) {

    }

    @Override
    public void aLPay() {
        ApiUtil.getApi().buyZhuanjia(orderNum, money)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String o) {
                        // (Activity) context only works while context is this activity; any other
                        // context type throws ClassCastException.
                        APayUtil.payMoney(o, (Activity) context, new APayUtil.PayResultListener() {
                            @Override
                            public void success() {

                                MainActivity.startMe(context);
                            }

                            // The empty failure callback keeps the user on this screen with no
                            // feedback.
                            @Override
                            public void failed() {

                            }
                        });
                    }
                });
    }

    @Override
    public void wXPay() {
        ApiUtil.getApi().weixinBuyZhuanjia(orderNum, money)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<PayWXResultBean>(context) {
                    @Override
                    public void receiveResult(PayWXResultBean o) {
                        // Nothing here reacts to the WeChat result, so this path never navigates
                        // to MainActivity.
                        WXPayUtil.Pay((Activity) context, o);
                    }
                });
    }
}
