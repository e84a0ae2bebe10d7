/*
 * Connects PatientInfoActivity's tvRightText and vTip fields and its addPatientInfo handler to
 * views found by id, and undoes that in unbind. The constructor fills both fields and routes
 * clicks on the action bar text to addPatientInfo; unbind clears the fields and the listener, and
 * a second unbind throws IllegalStateException.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class PatientInfoActivity_ViewBinding implements Unbinder {
    private PatientInfoActivity target;

    private View view2131231108;

    @UiThread
    public PatientInfoActivity_ViewBinding(PatientInfoActivity target) {
        // The decor view is the search root, so both ids must exist somewhere in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatientInfoActivity_ViewBinding(final PatientInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description names the field and method
        // for that error.
        view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "field 'tvRightText' and method 'addPatientInfo'");
        target.tvRightText = Utils.castView(view, R.id.tv_action_bar_right_text, "field 'tvRightText'", TextView.class);
        // Kept so unbind can remove the listener from the same view.
        view2131231108 = view;
        // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double
        // tap opens one add screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPatientInfo();
            }
        });
        target.vTip = Utils.findRequiredView(source, R.id.iv_tip, "field 'vTip'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvRightText = null;
        target.vTip = null;

        view2131231108.setOnClickListener(null);
        view2131231108 = null;
    }
}
