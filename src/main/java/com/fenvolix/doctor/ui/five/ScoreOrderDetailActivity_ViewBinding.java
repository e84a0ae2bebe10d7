/*
 * Binds the delete, cancel and pay TextViews by id and routes clicks on each to clickEvent. Each
 * view is stored so unbind can clear its listener after nulling the target's fields; calling
 * unbind twice throws IllegalStateException.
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

public class ScoreOrderDetailActivity_ViewBinding implements Unbinder {
  private ScoreOrderDetailActivity target;

  private View view2131231136;
  private View view2131231117;
  private View view2131231175;

  @UiThread
  public ScoreOrderDetailActivity_ViewBinding(ScoreOrderDetailActivity target) {
    // The decor view is the search root for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreOrderDetailActivity_ViewBinding(final ScoreOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails if tv_delete is absent; each of the three views is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'delete' and method 'clickEvent'");
    target.delete = Utils.castView(view, R.id.tv_delete, "field 'delete'", TextView.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so clickEvent can tell the three buttons apart by id.
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancel' and method 'clickEvent'");
    target.cancel = Utils.castView(view, R.id.tv_cancel, "field 'cancel'", TextView.class);
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'pay' and method 'clickEvent'");
    target.pay = Utils.castView(view, R.id.tv_pay, "field 'pay'", TextView.class);
    view2131231175 = view;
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
    ScoreOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw above.
    this.target = null;

    target.delete = null;
    target.cancel = null;
    target.pay = null;

    // Removing the listeners drops their references to the activity.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
