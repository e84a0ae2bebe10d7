/*
 * Connects BasePayActivity to its layout. It finds the amount field and the three checkboxes by id
 * and stores them in the activity's fields. It also puts a click listener on seven views (three
 * checkboxes, the confirm text and three rows), and each listener forwards to confirm. Each
 * clickable view is also kept in a field of its own so that unbind can detach its listener and
 * clear every field. Binding must happen before the activity uses those fields, and unbind may run
 * only once.
 */
package com.fenvolix.doctor.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class BasePayActivity_ViewBinding implements Unbinder {
  private BasePayActivity target;

  private View view2131230763;

  private View view2131230764;

  private View view2131230765;

  private View view2131231126;

  private View view2131230918;

  private View view2131230919;

  private View view2131230920;

  @UiThread
  public BasePayActivity_ViewBinding(BasePayActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePayActivity_ViewBinding(final BasePayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error that includes the quoted description when the id is
    // absent from the layout or has the wrong type.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // The checkbox is both a bound field and a click source, so a single lookup serves both the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.cb_1, "field 'checkBox1' and method 'confirm'");
    target.checkBox1 = Utils.castView(view, R.id.cb_1, "field 'checkBox1'", CheckBox.class);
    // The view is kept so unbind can later remove this listener.
    view2131230763 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a fast double tap reaches confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_2, "field 'checkBox2' and method 'confirm'");
    target.checkBox2 = Utils.castView(view, R.id.cb_2, "field 'checkBox2'", CheckBox.class);
    view2131230764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_3, "field 'checkBox3' and method 'confirm'");
    target.checkBox3 = Utils.castView(view, R.id.cb_3, "field 'checkBox3'", CheckBox.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    // The confirm text and the three rows only need listeners, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'confirm'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'confirm'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'confirm'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePayActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131230763.setOnClickListener(null);
    view2131230763 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
  }
}
