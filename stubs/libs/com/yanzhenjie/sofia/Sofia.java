package com.yanzhenjie.sofia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for the unserved library com.yanzhenjie.sofia: paints the status-bar area of an
 * activity with a drawable and asks for dark status-bar icons. The painted view is added once
 * to the top of the window's decor and reused on later calls; when it is added, the window's
 * content view gets a top padding of its height, so the screen's content starts below the band.
 */
public final class Sofia {

    private static final String STATUS_BAR_VIEW_TAG = "sofia_status_bar";

    private Sofia() {
    }

    public static Bar with(Activity activity) {
        return new Bar(activity.getWindow());
    }

    public static final class Bar {

        private final Window window;

        Bar(Window window) {
            this.window = window;
        }

        public Bar statusBarBackground(Drawable drawable) {
            if (window == null || !(window.getDecorView() instanceof ViewGroup)) return this;
            ViewGroup decor = (ViewGroup) window.getDecorView();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View statusBar = decor.findViewWithTag(STATUS_BAR_VIEW_TAG);
            if (statusBar == null) {
                statusBar = new View(decor.getContext());
                statusBar.setTag(STATUS_BAR_VIEW_TAG);
                int height = statusBarHeight(decor);
                decor.addView(statusBar, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                View content = decor.findViewById(android.R.id.content);
                if (content != null) {
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + height,
                            content.getPaddingRight(), content.getPaddingBottom());
                }
            }
            statusBar.setBackground(drawable);
            return this;
        }

        public Bar statusBarDarkFont() {
            if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            return this;
        }

        private static int statusBarHeight(View decor) {
            int id = decor.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id == 0 ? 0 : decor.getResources().getDimensionPixelSize(id);
        }
    }
}
