/*
 * Registers itself in onCreate for activity lifecycle callbacks and keeps each activity from its
 * create callback to its destroy callback. The single instance is exposed statically, so code
 * without a context can call finishAllActivity.
 */
package com.fenvolix.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application that keeps its instance and the list of live activities, so that all of them can
 * be closed at once (logout).
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static BaseApplication appInstance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Finishes every activity that is still alive.
     */
    public void finishAllActivity() {
        // Loops over a copy, so a removal from activities during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for each destroy callback, after which
        // onActivityDestroyed finds nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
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
        activities.remove(activity);
    }
}
