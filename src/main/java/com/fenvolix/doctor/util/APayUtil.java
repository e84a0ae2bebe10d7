/*
 * Runs an Alipay payment for a signed order string. It first asks for the phone-state and storage
 * permissions, and only when both are granted does it call PayTask.payV2. The observer then checks
 * the returned map. A success status calls the listener's success and finishes the activity; any
 * other status shows a toast and calls failed.
 */
package com.fenvolix.doctor.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class APayUtil {
    private static final String TAG = "PayUtil";

    public static void payMoney(String data, Activity activity, PayResultListener listener) {
        // The activity must be a FragmentActivity, because RxPermissions is built from it and the
        // cast fails otherwise.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) activity);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
             .flatMap(new Function<Boolean, ObservableSource<Map<String, String>>>() {
                 @Override
                 public ObservableSource<Map<String, String>> apply(Boolean granted) throws Exception {
                     // granted is true only when every requested permission was granted. A denial
                     // becomes an error, and onError shows its message as a toast.
                     if (granted) {
                         return Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                             @Override
                             public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                                 PayTask alipay = new PayTask(activity);
                                 // payV2 blocks until the payment screen returns. That is why it
                                 // runs inside the Observable, whose threads RxUtil.io_main_nolife
                                 // sets, and not directly in apply.
                                 Map<String, String> result = alipay.payV2(data,true);
                                 e.onNext(result);
                                 e.onComplete();
                             }
                         });
                     } else {
                         return Observable.error(new Throwable("未能获得读取手机状态权限"));
                     }
                 }
             })
             .compose(RxUtil.io_main_nolife())
             .subscribe(new Observer<Map<String, String>>() {
                 @Override
                 public void onSubscribe(Disposable d) {

                 }

                 @Override
                 public void onNext(Map<String, String> stringStringMap) {
                     LogUtil.d(TAG, "------->" + stringStringMap);
                     JSONObject jsonObject = new JSONObject(stringStringMap);
                     try {
                         // Reading "result" first means a map without that key throws
                         // JSONException. The exception is only printed, so neither listener
                         // method runs.
                         jsonObject.getString("result");
                         String status = jsonObject.getString("resultStatus");
                         // Only the status string 9000 counts as success; a null listener is
                         // skipped.
                         if (TextUtils.equals(status, "9000")) {
                             if (listener != null) listener.success();
                             activity.finish();
                         } else {
                             ToastUtil.showShortToast("支付失败");
                             if (listener != null) listener.failed();
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }

                 @Override
                 public void onError(Throwable e) {
                     ToastUtil.showShortToast(e.getMessage());
                 }

                 @Override
                 public void onComplete() {

                 }
             });
    }


    public interface PayResultListener {
        void success();

        void failed();
    }
}
