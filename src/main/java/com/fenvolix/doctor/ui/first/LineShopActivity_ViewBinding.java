/*
 * Binds LineShopActivity's views under a given root: it assigns the count TextView to tvCount and
 * sends debounced clicks on the shopping-cart container to shopCar(). unbind() clears both the
 * field and the listener.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class LineShopActivity_ViewBinding implements Unbinder {
  private LineShopActivity target;

  private View view2131230841;

  @UiThread
  public LineShopActivity_ViewBinding(LineShopActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineShopActivity_ViewBinding(final LineShopActivity target, View source) {
    this.target = target;

    View view;
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_shopcar, "method 'shopCar'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineShopActivity target = this.target;
    // A second unbind() finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
