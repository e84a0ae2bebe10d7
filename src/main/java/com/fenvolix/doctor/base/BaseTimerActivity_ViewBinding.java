/*
 * Binds BaseTimerActivity's countdown TextView from the layout into tvTimer. unbind sets the field
 * back to null and throws if it is called a second time.
 */
package com.fenvolix.doctor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class BaseTimerActivity_ViewBinding implements Unbinder {
  private BaseTimerActivity target;

  @UiThread
  public BaseTimerActivity_ViewBinding(BaseTimerActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTimerActivity_ViewBinding(BaseTimerActivity target, View source) {
    this.target = target;

    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
  }
}
