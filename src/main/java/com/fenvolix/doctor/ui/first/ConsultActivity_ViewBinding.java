/*
 * Binds ConsultActivity's views and click handlers with ButterKnife and releases them in unbind.
 * The constructor finds each required view in source and stores it in the activity's fields. It
 * also attaches debouncing listeners that call selectClassify and confirm, and keeps both
 * clickable views here so unbind can detach them. unbind nulls target first, so it can run only
 * once.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  private View view2131230924;

  private View view2131231126;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    View view;
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    // The classify row is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'selectClassify'");
    target.llClassify = view;
    view2131230924 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClassify();
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
    target.etContent = null;
    target.checkBox = null;
    target.llClassify = null;
    target.ivHeader = null;
    target.tvName = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
