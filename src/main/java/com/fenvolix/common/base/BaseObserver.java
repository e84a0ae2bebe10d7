package com.fenvolix.common.base;

import android.content.Context;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a request: each item goes to receiveResult, a failure is turned into a
 * ResponeThrowable and its message is shown by toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Context context;
    /**
     * False for quiet background loads: a failure is not shown.
     */
    private boolean showError;

    public BaseObserver(Context context) {
        this(context, true);
    }

    public BaseObserver(Context context, boolean showError) {
        this.context = context;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        receiveResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    public void onError(ExceptionHandle.ResponeThrowable e) {
        if (showError) {
            ToastUtil.showShortToast(e.message);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void receiveResult(T result);
}
