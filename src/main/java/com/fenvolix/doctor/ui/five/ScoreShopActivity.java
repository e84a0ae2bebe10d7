/*
 * Shows a paged two-column grid of score shop items. The shared list base calls getItemLayout,
 * getLayoutId, getLayoutManager and getApi to build the screen and fetch each page, and the
 * right-hand icon opens the score order list.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.ScoreShopAdapter;
import com.fenvolix.doctor.bean.ScoreShopBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 积分商城
 */
public class ScoreShopActivity extends BaseListActivity<ScoreShopBean, ScoreShopAdapter> {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ScoreShopActivity.class));
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_score_shop_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_score_shop;
    }

    @Override
    protected Observable<HttpResult<List<ScoreShopBean>>> getApi(int page) {
        // Server pages start at 1, so the list's page index is shifted by one: page 0 requests
        // page 1, and limit comes from the base class.
        return ApiUtil.getApi().detailsShop(page + 1, limit);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @OnClick(R.id.iv_right)
    public void scoreOrder() {
        ScoreOrderActivity.startMe(context);
    }

}
