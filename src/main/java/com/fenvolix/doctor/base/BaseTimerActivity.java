/*
 * Base for screens with a "get verification code" button. sendCode starts a 60-second countdown on
 * tvTimer and requests a code for the phone. The result is stored in codeBean for subclasses to
 * compare. While the countdown runs, the button is disabled. Completing or cancelling the
 * countdown re-enables the button and restores its label, and onDestroy cancels a countdown that
 * is still running.
 */
package com.fenvolix.doctor.base;

import android.widget.TextView;

import butterknife.BindView;

import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseTimerActivity extends BackActivity {

    @BindView(R.id.tv_timer)
    TextView tvTimer;
    private Disposable mdDisposable;
    protected String codeBean;

    protected void timer() {
        // Disabling the view blocks repeat requests until the countdown finishes or is cancelled.
        tvTimer.setEnabled(false);
        // intervalRange emits 61 values, 0 through 60: the first at once and then one each second.
        // The label shows 60 minus the value, so it counts from "(60s)" down to "(0s)". The stream
        // completes about 60 seconds after it starts.
        mdDisposable = Flowable.intervalRange(0, 61, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvTimer.setText("重新获取(" + (60 - aLong) + "s)");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        tvTimer.setEnabled(true);
                        tvTimer.setText("获取验证码");
                    }
                })
                .doOnCancel(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Cancellation comes from dispose in onDestroy, which runs after
                        // super.onDestroy(). Unbinding sets tvTimer to null, so the check avoids
                        // touching a cleared view.
                        if (tvTimer != null) {
                            tvTimer.setEnabled(true);
                            tvTimer.setText("获取验证码");
                        }
                    }
                })
                .subscribe();
    }

    protected void sendCode(String phone, String from) {
        // The countdown starts before the request and does not depend on whether the request
        // succeeds.
        timer();
        ApiUtil.getApi().gainCode(phone, from)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<String>(context) {
                    @Override
                    public void receiveResult(String result) {
                        codeBean = result;
                        ToastUtil.showShortToast("获取成功");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mdDisposable is null when timer was never called.
        if (mdDisposable != null)
            mdDisposable.dispose();
    }
}
