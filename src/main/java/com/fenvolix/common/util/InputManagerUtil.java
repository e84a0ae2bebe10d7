package com.fenvolix.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class InputManagerUtil {
    private Context context;
    private InputMethodManager manager;

    private InputManagerUtil(Context context) {
        this.context = context;
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputManagerUtil getInstances(Context context) {
        return new InputManagerUtil(context);
    }

    /**
     * Hides the keyboard of the activity's window, whichever view has the focus.
     */
    public void hideALlSoftInput() {
        if (context instanceof Activity) {
            View view = ((Activity) context).getWindow().getDecorView();
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The view may already be unbound (null) when called from onDestroy; then the whole window is
     * used.
     */
    public void hideSoftInput(View view) {
        if (view == null) {
            hideALlSoftInput();
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
