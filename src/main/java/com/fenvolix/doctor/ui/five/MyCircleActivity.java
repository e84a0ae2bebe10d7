/*
 * Shows the user's own circle posts as a paged list. The base list activity supplies the page
 * index, getApi fetches that page from myCircle, and each CircleBean is drawn with item_circle.
 */
package com.fenvolix.doctor.ui.five;

import android.content.Context;
import android.content.Intent;

import com.fenvolix.common.base.BaseListActivity;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CircleAdapter;
import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.util.ApiUtil;

import io.reactivex.Observable;

import java.util.List;

public class MyCircleActivity extends BaseListActivity<CircleBean, CircleAdapter> {

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, MyCircleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_circle;
    }

    @Override
    protected Observable<HttpResult<List<CircleBean>>> getApi(int page) {
        // The request is one higher than the base index, so index 0 fetches page 1.
        return ApiUtil.getApi().myCircle(page + 1);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_circle;
    }
}
