/*
 * Shows a short toast with the application instance as context, so callers need no activity or
 * view.
 */
package com.fenvolix.common.util;

import android.widget.Toast;

import com.fenvolix.common.base.BaseApplication;

/**
 * Short toasts through the application context.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        Toast.makeText(BaseApplication.getAppInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
