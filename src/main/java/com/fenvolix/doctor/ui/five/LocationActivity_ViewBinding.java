/*
 * Routes clicks on LocationActivity's right-hand icon to addLocation, with the activity's decor
 * view as the root for the lookup. The icon is kept so that unbind can remove its listener. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    private View view2131296521;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if iv_right is missing from the layout. The string names the method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'addLocation'");
        view2131296521 = view;
        // The debouncing listener drops a rapid second tap, so one tap does not open
        // AddLocationActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addLocation();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationActivity target = this.target;
        // target is cleared on the first unbind, so this check rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the reference to the activity that the anonymous listener
        // holds.
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
    }
}
