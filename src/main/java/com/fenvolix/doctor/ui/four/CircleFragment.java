/*
 * Lists circle posts of one type, set through setType, page by page, and lets users praise a post
 * from its item. It listens on the event bus for CircleEvent and reloads only when the event's
 * name equals its type. A post submitted in one category therefore refreshes only the list for
 * that category.
 */
package com.fenvolix.doctor.ui.four;

import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.common.base.BaseListFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.base.HttpResult;
import com.fenvolix.doctor.R;
import com.fenvolix.doctor.adapter.CircleAdapter;
import com.fenvolix.doctor.bean.CircleBean;
import com.fenvolix.doctor.event.CircleEvent;
import com.fenvolix.doctor.util.ApiUtil;
import com.fenvolix.doctor.util.RxBusUtil;

import io.reactivex.Observable;

import java.util.List;

public class CircleFragment extends BaseListFragment<CircleBean, CircleAdapter> implements CircleAdapter.ClickGoodListener {

    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected int getItemLayout() {
        // Bus registration happens when the base class asks for the item layout, and onDestroy
        // undoes it.
        RxBusUtil.register(this);
        return R.layout.item_circle;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        adapter.setListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe
    public void refreshUi(CircleEvent event) {
        // type must be set before any event arrives; a null type would throw here.
        if (type.equals(event.getName())) {
            refreshList();
        }
    }

    @Override
    protected Observable<HttpResult<List<CircleBean>>> getApi(int page) {
        return ApiUtil.getApi().lookCircleList(page + 1, type);
    }

    @Override
    public void doClickGood(CircleBean bean, int position) {
        getLifeObservable(ApiUtil.getApi().doPraise(bean.getCircle_id())).subscribe(new BaseObserver(context,false) {
            @Override
            public void receiveResult(Object o) {
                // Only the clicked item is redrawn, with "good" passed as the payload for a
                // partial bind.
                adapter.notifyItemChanged(position,"good");
            }
        });
    }
}
