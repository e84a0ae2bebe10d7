/*
 * Connects QuanDialog's annotated fields and its click method to views in the dialog's window. The
 * constructor finds each view by id, stores the three TextViews in the dialog's fields and routes
 * tv_i_know clicks to iknow through a debouncing listener. unbind reverses all of this once.
 */
package com.fenvolix.doctor.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class QuanDialog_ViewBinding implements Unbinder {
  private QuanDialog target;

  private View iKnowView;

  @UiThread public QuanDialog_ViewBinding(QuanDialog dialog) {
    // Searches the window's decor view, so the dialog's content view must already be set.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread public QuanDialog_ViewBinding(final QuanDialog target, View view) {
    this.target = target;

    // Required lookups throw when the id is missing from the layout or the view has the wrong
    // type.
    target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvScope = Utils.findRequiredViewAsType(view, R.id.tv_scope, "field 'tvScope'", TextView.class);
    iKnowView = Utils.findRequiredView(view, R.id.tv_i_know, "method 'iknow'");
    iKnowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iknow();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    QuanDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvDesc = null;
    target.tvScope = null;

    // Detaching the listener stops the view from keeping the anonymous listener, and through it
    // the dialog, reachable.
    iKnowView.setOnClickListener(null);
    iKnowView = null;
  }
}
