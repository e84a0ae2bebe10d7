/*
 * Runs the shopping cart screen. The cart list is fetched on every resume and on pull-to-refresh,
 * and items are checked one by one or all at once. Every check change reruns
 * calculatePriceAndCount, which rebuilds the checked-item list, the total price and a comma-joined
 * id string that the footer button uses. The action-bar text toggles edit mode. In edit mode the
 * footer button deletes the checked items and refreshes; otherwise it opens checkout with the ids,
 * the total and the checked items.
 */
package com.fenvolix.doctor.ui.first;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ShopCarAdapter;
import com.fenvolix.doctor.bean.ShopCarBean;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopCarActivity extends BackActivity implements SwipeRefreshLayout.OnRefreshListener {
    private ShopCarAdapter adapter;
    /**
     * When true, the footer labels are not refreshed by calculatePriceAndCount, and the footer
     * button deletes instead of checking out.
     */
    private boolean isEditMode;
    /**
     * Sum of unit price times quantity over the checked items, recomputed on each check change.
     */
    private float price;
    private List<ShopCarBean> jieSuanCarBeans;
    /**
     * Cart ids of the checked items, each followed by a comma, e.g. "3,7,". It is empty when
     * nothing is checked and null right after a delete.
     */
    private String goodsIds = "";
    /**
     * The list returned by adapter.getDataList() at init. Clearing it in onRefresh clears what
     * that call returned.
     */
    private List<ShopCarBean> data;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.cb)
    CheckBox allCheckBox;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_action_bar_right_text)
    TextView tvEdit;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ShopCarActivity.class));
    }

    @Override
    protected void init() {
        super.init();
        tvEdit.setTextColor(getResources().getColor(R.color.color_white));
        adapter = new ShopCarAdapter(context, R.layout.item_shop_car_goods_layout);
        data = adapter.getDataList();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        jieSuanCarBeans = new ArrayList<>();
        adapter.setListener(new ShopCarAdapter.GoodsCheckedShopListener() {
            @Override
            public void goodChecked() {
                // The loop sets the box false at the first unchecked item and stops. Otherwise it
                // sets the box true on each checked item, so it ends true only when every item is
                // checked. With an empty list the box keeps its state.
                for (ShopCarBean shopCarBean : data) {
                    if (!shopCarBean.isHasChecked()) {
                        allCheckBox.setChecked(false);
                        break;
                    }
                    allCheckBox.setChecked(true);
                }
                calculatePriceAndCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getCarGoods();
    }

    public void getCarGoods() {
        ApiUtil.getApi().lookForShopCarList()
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<List<ShopCarBean>>(context, false) {
                    @Override
                    public void receiveResult(List<ShopCarBean> shopCarBeans) {
                        // The spinner is stopped on both success and error so pull-to-refresh
                        // never stays stuck.
                        refreshLayout.setRefreshing(false);
                        adapter.refreshData(shopCarBeans);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        super.onError(e);
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.cb)
    public void selectAll() {
        for (ShopCarBean shopCarBean : data) {
            // The click has already toggled the box, so its new state is copied to every item.
            shopCarBean.setHasChecked(allCheckBox.isChecked());
        }
        adapter.notifyDataSetChanged();
        calculatePriceAndCount();
    }

    private void calculatePriceAndCount() {
        jieSuanCarBeans.clear();
        price = 0;
        int count = 0;
        StringBuilder stringBuilder = new StringBuilder();
        for (ShopCarBean shopCarBean : data) {
            if (shopCarBean.isHasChecked()) {
                // Unit price string times count string, e.g. "12.50" and "2" add 25.0. Text that
                // is not a number throws NumberFormatException.
                price += Float.parseFloat(shopCarBean.getPrice()) * Integer.valueOf(shopCarBean.getCount());
                // Counts checked lines, not total quantity.
                count++;
                stringBuilder.append(shopCarBean.getShopCarId() + ",");
                jieSuanCarBeans.add(shopCarBean);
            }
        }
        goodsIds = stringBuilder.toString();
        LogUtil.d(TAG, goodsIds);
        // In edit mode the ids and the checkout list are still rebuilt, but the labels keep "删除"
        // and the hidden price.
        if (isEditMode) return;
        tvSumPrice.setText("合计：¥" + MoneyUtil.getTwoP(price));
        tvGoodCount.setText("去结算(" + count + ")");
    }

    @Override
    public void onRefresh() {
        // The list is emptied at once and select-all is reset, so the footer shows zero until the
        // fetch returns.
        data.clear();
        adapter.notifyDataSetChanged();
        getCarGoods();
        allCheckBox.setChecked(false);
        calculatePriceAndCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @OnClick({R.id.tv_action_bar_right_text, R.id.tv_good_count})
    public void editMode(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar_right_text:
                isEditMode = !isEditMode;
                updateEditMode();
                break;
            case R.id.tv_good_count:
                deleteOrBuy();
                break;
        }
    }

    private void deleteOrBuy() {
        // Nothing checked (empty or null) means the button does nothing.
        if (TextUtils.isEmpty(goodsIds)) return;
        // drop the trailing comma without altering the stored list
        String ids = goodsIds.substring(0, goodsIds.length() - 1);
        if (isEditMode) {
            ApiUtil.getApi().deleteShopcar(ids).compose(RxUtil.io_main(lifeSubject))
                    .subscribe(new BaseObserver<Object>(context) {
                        @Override
                        public void receiveResult(Object o) {
                            // Cleared after a successful delete. onRefresh then recomputes it,
                            // which yields an empty string.
                            goodsIds = null;
                            onRefresh();
                        }
                    });
        } else {
            // The total goes as the float's string form, e.g. 25.0 becomes "25.0".
            JieSuanActivity.startMe(context, ids, price + "", jieSuanCarBeans, "");
        }
    }

    private void updateEditMode() {
        if (isEditMode) {
            tvEdit.setText("完成");
            tvGoodCount.setText("删除");
            tvSumPrice.setVisibility(View.INVISIBLE);
        } else {
            tvEdit.setText("编辑");
            tvSumPrice.setVisibility(View.VISIBLE);
            // Leaving edit mode recomputes the totals to restore the footer text that edit mode
            // replaced.
            calculatePriceAndCount();
        }
    }
}
