/*
 * Wires ExpertAnswerActivity's search bar to toSearch with ButterKnife. No fields are bound, so
 * unbind only detaches the listener after checking that it has not already run.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ExpertAnswerActivity_ViewBinding implements Unbinder {
  private ExpertAnswerActivity target;

  private View view2131230934;

  @UiThread
  public ExpertAnswerActivity_ViewBinding(ExpertAnswerActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertAnswerActivity_ViewBinding(final ExpertAnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'toSearch'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertAnswerActivity target = this.target;
    // A repeated unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131230934.setOnClickListener(null);
    view2131230934 = null;
  }
}
