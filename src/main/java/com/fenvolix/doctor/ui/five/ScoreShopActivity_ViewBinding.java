/*
 * Wires the score shop screen's right-hand icon to scoreOrder when constructed and detaches it in
 * unbind, holding the activity reference only between those two calls.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ScoreShopActivity_ViewBinding implements Unbinder {
  private ScoreShopActivity target;

  private View view2131230896;

  @UiThread
  public ScoreShopActivity_ViewBinding(ScoreShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreShopActivity_ViewBinding(final ScoreShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming scoreOrder, if the layout has no iv_right view.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'scoreOrder'");
    view2131230896 = view;
    // The debouncing listener drops clicks that follow each other too quickly, so a double tap
    // opens the order screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scoreOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230896.setOnClickListener(null);
    view2131230896 = null;
  }
}
