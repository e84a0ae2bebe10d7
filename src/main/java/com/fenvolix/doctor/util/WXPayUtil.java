/*
 * Starts a WeChat payment from order data the server supplies. As in the Alipay path, it first
 * requests the phone-state and storage permissions. The observer then copies the order fields into
 * a PayReq and hands it to the WeChat API. It returns nothing and reports no result itself.
 */
package com.fenvolix.doctor.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.bean.PayWXResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class WXPayUtil {
    /**
     * Used to create the IWXAPI and to register the app on every payment; the PayReq's own appId
     * comes from the order data instead.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void Pay(Activity activity, PayWXResultBean data) {
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
             .flatMap(new Function<Boolean, ObservableSource<PayWXResultBean>>() {
                 @Override
                 public ObservableSource<PayWXResultBean> apply(Boolean granted) throws Exception {

                     // A denial becomes an error that onError ignores, so no payment starts and
                     // nothing is shown.
                     if (granted) {
                         return Observable.create(new ObservableOnSubscribe<PayWXResultBean>() {
                             @Override
                             public void subscribe(ObservableEmitter<PayWXResultBean> e) throws Exception {

                                 // The order is emitted unchanged; the Observable only places it
                                 // after the permission result.
                                 e.onNext(data);
                                 e.onComplete();
                             }
                         });
                     } else {
                         return Observable.error(new Throwable("未能获得读取手机状态权限"));
                     }
                 }
             })
             .compose(RxUtil.io_main_nolife())
             .subscribe(new Observer<PayWXResultBean>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onNext(PayWXResultBean payWXResultBean) {
                     // A new IWXAPI is created and registered on each payment, and every order
                     // field is copied as received.
                     IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, APP_ID);
                     wxapi.registerApp(APP_ID);
                     PayReq req = new PayReq();
                     req.appId = payWXResultBean.getAppid();
                     req.partnerId = payWXResultBean.getPartnerid();
                     req.prepayId = payWXResultBean.getPrepayid();
                     req.nonceStr = payWXResultBean.getNoncestr();
                     req.timeStamp = payWXResultBean.getTimestamp();
                     req.packageValue = payWXResultBean.getPackageX();
                     req.sign = payWXResultBean.getSign();
                     // extData is always the fixed string "data".
                     req.extData = "data";
                     wxapi.sendReq(req);
                 }

                 @Override
                 public void onError(Throwable e) {

                 }

                 @Override
                 public void onComplete() {
                 }
             });

    }
}
