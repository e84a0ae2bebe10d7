/*
 * Wires PersonInfoActivity's five view fields and its clickEvent handler to views by id. Avatar
 * and nickname are both fields and click targets; phone, introduction and sex are fields only;
 * rows ll_2 and ll_3 are click targets only. Each click target's view is kept in its own field so
 * unbind can clear its listener; unbind also nulls the target's fields, and a second unbind throws
 * IllegalStateException.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    private View view2131230880;
    private View view2131231169;
    private View view2131230919;
    private View view2131230920;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // The decor view is the search root, so every bound id must be in the activity's view
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the ivHeader field and the click listener, so the found view is
        // cast and reused.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'clickEvent'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        view2131230880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed on so clickEvent can switch on its id.
                target.clickEvent(v);
            }
        });
        // findRequiredViewAsType looks up and casts in one step, used for views that take no
        // click.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName' and method 'clickEvent'");
        target.tvNickName = Utils.castView(view, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
        view2131231169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        // tvSex gets no listener; sex edits reach clickEvent through the ll_2 row.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // ll_2 has no field in the activity, only a listener and the stored view for unbind.
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'clickEvent'");
        view2131230919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
        // ll_3, the introduction row, is likewise a click target only.
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'clickEvent'");
        view2131230920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEvent(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.tvPhone = null;
        target.tvNickName = null;
        target.tvIntroduce = null;
        target.tvSex = null;

        // Each listener captures the activity, so removing them from the four stored views drops
        // those references.
        view2131230880.setOnClickListener(null);
        view2131230880 = null;
        view2131231169.setOnClickListener(null);
        view2131231169 = null;
        view2131230919.setOnClickListener(null);
        view2131230919 = null;
        view2131230920.setOnClickListener(null);
        view2131230920 = null;
    }
}
