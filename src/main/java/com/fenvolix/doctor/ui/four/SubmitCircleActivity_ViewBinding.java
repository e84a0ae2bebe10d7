/*
 * Connects the category text, the content field, the category row and the confirm button of the
 * post submission screen to the activity, and releases them in unbind.
 */
package com.fenvolix.doctor.ui.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class SubmitCircleActivity_ViewBinding implements Unbinder {
  private SubmitCircleActivity target;

  private View view2131230924;

  private View view2131231126;

  @UiThread
  public SubmitCircleActivity_ViewBinding(SubmitCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitCircleActivity_ViewBinding(final SubmitCircleActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are filled before any click listener is set, and the casts throw if either view
    // is missing or of another type.
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "method 'selectClassify'");
    view2131230924 = view;
    // Clicks are debounced, so a quick double tap on confirm does not submit the same post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClassify();
      }
    });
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
    // A local copy lets the activity's view fields be nulled after this.target is cleared, so a
    // second unbind throws instead of repeating the work.
    SubmitCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
    target.etContent = null;

    // Both listeners are removed so the anonymous classes no longer hold the activity.
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
