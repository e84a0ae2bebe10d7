/*
 * Binds ConsultPayActivity's views with ButterKnife and routes taps on the pay button to pay,
 * passing the clicked view. unbind clears the activity's fields and detaches the pay listener. It
 * can run only once, because it nulls target first.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ConsultPayActivity_ViewBinding implements Unbinder {
  private ConsultPayActivity target;

  private View view2131231175;

  @UiThread
  public ConsultPayActivity_ViewBinding(ConsultPayActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultPayActivity_ViewBinding(final ConsultPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.sw, "field 'aSwitch'", Switch.class);
    // The pay button is only a click target, so it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'pay'");
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler forwards the clicked view because pay declares a View parameter.
        target.pay(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultPayActivity target = this.target;
    // A second unbind throws here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTip = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.recyclerView = null;
    target.aSwitch = null;

    view2131231175.setOnClickListener(null);
    view2131231175 = null;
  }
}
