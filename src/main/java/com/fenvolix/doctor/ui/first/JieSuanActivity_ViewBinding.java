/*
 * Connects JieSuanActivity to its layout: the constructor fills ten view fields by id and attaches
 * click listeners for submit, address and coupon, and unbind clears those fields and listeners
 * again. Each lookup fails at once when a required view is missing or has the wrong type, so the
 * layout must provide every id used here.
 */
package com.fenvolix.doctor.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class JieSuanActivity_ViewBinding implements Unbinder {
  private JieSuanActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners; only the submit view
   * also has a field in the activity.
   */
  private View submitView;

  private View locationView;

  private View couponView;

  @UiThread
  public JieSuanActivity_ViewBinding(JieSuanActivity target) {
    // Looks up views from the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JieSuanActivity_ViewBinding(final JieSuanActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYouPrice = Utils.findRequiredViewAsType(source, R.id.tv_you_price, "field 'tvYouPrice'", TextView.class);
    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvGoodsTotal'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    // tv_submit is both a field and a click target, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitOrder'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // Debouncing drops a second tap that follows right after the first, so a quick double tap
    // submits one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitOrder();
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // The shared view variable is reused only after the previous view is saved in its own field,
    // which unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'chooseLocation'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'chooseCoupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JieSuanActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvLocation = null;
    target.recyclerView = null;
    target.tvMoney = null;
    target.tvYouPrice = null;
    target.tvGoodsTotal = null;
    target.tvCouponPrice = null;
    target.tvSubmit = null;
    target.tvCoupon = null;

    // Removing the listeners means the views no longer reach the activity through them.
    submitView.setOnClickListener(null);
    submitView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    couponView.setOnClickListener(null);
    couponView = null;
  }
}
