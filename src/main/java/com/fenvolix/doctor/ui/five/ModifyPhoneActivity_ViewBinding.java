/*
 * Wires ModifyPhoneActivity's views and clicks. The constructor calls the base binding first, then
 * fills tvPhone and etCode and routes both tv_timer and tv_confirm to click(View), which switches
 * on the view id. unbind reverses this and then hands off to the base unbind, so it may run only
 * once.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;
import com.fenvolix.doctor.base.BaseTimerActivity_ViewBinding;

public class ModifyPhoneActivity_ViewBinding extends BaseTimerActivity_ViewBinding {
  private ModifyPhoneActivity target;

  private View view2131231205;

  private View view2131231126;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Binding against the window's decor view lets the lookups reach the whole content hierarchy
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or has the wrong type, and names the field or
   * method in the message.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_timer, "method 'click'");
    view2131231205 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so rapid
    // taps do not send two code requests or run confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etCode = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // into the activity.
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;

    super.unbind();
  }
}
