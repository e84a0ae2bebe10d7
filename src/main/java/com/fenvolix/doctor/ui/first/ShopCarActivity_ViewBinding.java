/*
 * Binds ShopCarActivity's list, refresh layout, select-all box and the two text views by id. It
 * attaches debouncing click listeners that call selectAll for the check box and editMode for both
 * text views. unbind clears every bound field on the activity, detaches the three listeners and
 * drops the stored views. Calling unbind twice throws.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * The select-all check box, kept so unbind can remove its listener.
   */
  private View view2131230762;

  /**
   * The footer count/delete text view, kept so unbind can remove its listener.
   */
  private View view2131231146;

  /**
   * The action-bar edit text view, kept so unbind can remove its listener.
   */
  private View view2131231108;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field binding and the click binding for the check box.
    view = Utils.findRequiredView(source, R.id.cb, "field 'allCheckBox' and method 'selectAll'");
    target.allCheckBox = Utils.castView(view, R.id.cb, "field 'allCheckBox'", CheckBox.class);
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_good_count, "field 'tvGoodCount' and method 'editMode'");
    target.tvGoodCount = Utils.castView(view, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    view2131231146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so editMode can switch on its id to tell the two text views
        // apart.
        target.editMode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right_text, "field 'tvEdit' and method 'editMode'");
    target.tvEdit = Utils.castView(view, R.id.tv_action_bar_right_text, "field 'tvEdit'", TextView.class);
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the footer view. The view id selects the edit-mode toggle.
        target.editMode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has been set to null.
    ShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.allCheckBox = null;
    target.tvSumPrice = null;
    target.tvGoodCount = null;
    target.tvEdit = null;

    // Listeners are detached before the views are dropped so the views stop calling into the
    // released activity.
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
    view2131231146.setOnClickListener(null);
    view2131231146 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
  }
}
