/*
 * Binds FeedBackActivity's etContent field to the feedback edit text and routes clicks on the
 * confirm button to send(). The clicked view is passed on to send. unbind clears the field and the
 * listener, and a second call throws.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View view2131296951;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if et_feedback_content is missing or is not an EditText, so send can read
        // etContent without a null check.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'send'");
        view2131296951 = view;
        // Debouncing stops a double tap from calling send twice and posting the same feedback
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked confirm view, which is passed on because send takes a View
                // parameter.
                target.send(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is set to null on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;

        // Detaching the listener releases the anonymous class that holds the activity.
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
    }
}
