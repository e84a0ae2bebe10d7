/*
 * Works out one density from the application's screen width and writes it into the application's
 * metrics straight away. It also writes it into each activity's metrics when that activity is
 * created, through a lifecycle callback. The two static targets carry the values from setDensity
 * to later calls of apply. Activities created before setDensity runs keep their own metrics.
 */
package com.fenvolix.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: sets the density so that the screen width is designWidth dp, for the
 * application and every activity created after.
 */
public class Density {
    private static float targetDensity;
    private static float targetScaledDensity;

    public static void setDensity(Application application, int designWidth) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Float division, e.g. 1080 px wide and a designWidth of 360 gives 3.0.
        targetDensity = (float) appMetrics.widthPixels / designWidth;
        // Keeps the user's font scale: scaledDensity 3.3 over density 3.0 is 1.1, so the target
        // 3.0 becomes 3.3.
        targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        apply(appMetrics);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity's Resources has its own metrics, which the application's change
                // does not reach.
                apply(activity.getResources().getDisplayMetrics());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void apply(DisplayMetrics metrics) {
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        // DENSITY_DEFAULT is 160, so 3.0 gives 480; the cast drops any fraction.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
    }
}
