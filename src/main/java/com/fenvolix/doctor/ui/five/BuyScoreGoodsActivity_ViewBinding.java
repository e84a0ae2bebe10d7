/*
 * Wires the views of BuyScoreGoodsActivity to its fields and click handlers, then undoes that
 * wiring. The two-argument constructor looks up eight text and image views by id and routes clicks
 * on the location row and the submit button to chooseLocation and submit. It keeps the target and
 * both clickable views so that unbind can clear them. unbind may run only once per binding.
 */
package com.fenvolix.doctor.ui.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvolix.doctor.R;

public class BuyScoreGoodsActivity_ViewBinding implements Unbinder {
    private BuyScoreGoodsActivity target;

    private View view2131296893;
    private View view2131296951;

    @UiThread
    public BuyScoreGoodsActivity_ViewBinding(BuyScoreGoodsActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyScoreGoodsActivity_ViewBinding(final BuyScoreGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type.
        // The string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tvItemMoney'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The view is kept in a field as well as given a listener, because unbind needs it to
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'chooseLocation'");
        view2131296893 = view;
        // A debouncing listener drops a second click that arrives before the first is handled, so
        // chooseLocation is not started twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyScoreGoodsActivity target = this.target;
        // target doubles as the bound flag: once it is null, a second unbind fails here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvLocation = null;
        target.tvMoney = null;
        target.ivFace = null;
        target.tvGoodsName = null;
        target.tvItemMoney = null;
        target.tvCount = null;

        // The listeners are detached as well as the references dropped, because the anonymous
        // listeners hold the activity through target.
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
    }
}
