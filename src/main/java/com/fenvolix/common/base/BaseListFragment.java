package com.fenvolix.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolix.common.R;
import com.fenvolix.common.util.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

/**
 * The fragment form of BaseListActivity: its view (common_list by default) holds recycler_view
 * inside refresh_layout, loaded page by page through getApi(page) from page 0.
 */
public abstract class BaseListFragment<T, A extends BaseRecycleViewAdapter<T>> extends BaseFragment {
    protected A adapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected int limit = 10;
    protected boolean isLoadData = true;
    private ListPager<T> pager;

    @Override
    protected int getViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void init(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = ListPager.newAdapter(this, BaseListFragment.class, context, getItemLayout());
        recyclerView.setLayoutManager(getLayoutManager());
        setAdapterWrapper();
        pager = new ListPager<T>(context, lifeSubject, refreshLayout, adapter) {
            @Override
            Observable<HttpResult<List<T>>> getApi(int page) {
                return BaseListFragment.this.getApi(page);
            }

            @Override
            int limit() {
                return limit;
            }

            @Override
            void finishLoadData() {
                BaseListFragment.this.finishLoadData();
            }
        };
        if (isLoadData) {
            refreshList();
        }
    }

    protected abstract int getItemLayout();

    protected abstract Observable<HttpResult<List<T>>> getApi(int page);

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * Puts the adapter on the list; overrides add header views first.
     */
    public void setAdapterWrapper() {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called after each load has put its rows into the adapter.
     */
    public void finishLoadData() {
    }

    /**
     * Drops the running load and loads page 0 again.
     */
    public void refreshList() {
        pager.load(0);
    }

    protected <X> Observable<X> getLifeObservable(Observable<HttpResult<X>> observable) {
        return observable.compose(RxUtil.io_main(lifeSubject));
    }
}
