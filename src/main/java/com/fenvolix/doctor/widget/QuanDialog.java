/*
 * Shows a coupon dialog. The constructor stores the CouponBean, inflates dialog_xinrenquan, binds
 * three TextViews through ButterKnife and fills them from the bean at once, so the bean must not
 * be null. Tapping tv_i_know dismisses the dialog.
 */
package com.fenvolix.doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvolix.doctor.R;
import com.fenvolix.doctor.bean.CouponBean;

public class QuanDialog extends Dialog {
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_desc) TextView tvDesc;
  @BindView(R.id.tv_scope) TextView tvScope;

  /**
   * The first %s takes the scope and the second the price: scope "100" and price "10" give
   * "满100减10元券".
   */
  private String DESC = "满%s减%s元券";
  private CouponBean couponBean;

  public QuanDialog(@NonNull Context context, CouponBean couponBean) {
    super(context, R.style.ActionSheetDialogStyle);
    this.couponBean = couponBean;
    init();
  }

  private void init() {
    setContentView(R.layout.dialog_xinrenquan);
    // Binding must follow setContentView, because the views are looked up in the inflated layout.
    ButterKnife.bind(this);
    tvMoney.setText(couponBean.getPrice());
    tvDesc.setText(String.format(DESC, couponBean.getScope(), couponBean.getPrice()));
    tvScope.setText(couponBean.getDesc());
  }

  @OnClick(R.id.tv_i_know) public void iknow() {
    dismiss();
  }
}
