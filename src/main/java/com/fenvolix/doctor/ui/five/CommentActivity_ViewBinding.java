/*
 * Connects CommentActivity's confirm button to confirm() and its back icon to over(), starting
 * from the activity's decor view. Both views are kept so that unbind can detach their listeners.
 * unbind can be called only once: a second call throws.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    private View view2131296951;
    private View view2131296567;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if tv_confirm is missing from the layout. No field is assigned,
        // because the activity only needs the click.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
        view2131296951 = view;
        // The debouncing listener drops a rapid second tap, which would otherwise call confirm
        // again and send duplicate review requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'over'");
        view2131296567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.over();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // target is null after the first unbind, so this check turns a second call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners breaks the link from the views to the activity, which the
        // anonymous listeners hold through target.
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296567.setOnClickListener(null);
        view2131296567 = null;
    }
}
