/*
 * Looks up the radio group and two radio buttons of a MainActivity by id and writes them into its
 * fields, then nulls them on unbind. The target is kept until unbind, and unbind may run only
 * once.
 */
package com.fenvolix.doctor.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.rg_change_fragment, "field 'group'", RadioGroup.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'radioButton'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'radioButton2'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.radioButton = null;
    target.radioButton2 = null;
  }
}
