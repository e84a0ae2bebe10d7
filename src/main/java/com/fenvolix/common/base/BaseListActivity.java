package com.fenvolix.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvolix.common.R;
import com.fenvolix.common.util.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;

/**
 * A screen whose list (recycler_view inside refresh_layout) is loaded page by page through
 * getApi(page), pages counted from 0. The adapter A is made through its (Context, int)
 * constructor with getItemLayout. Pull-down reloads page 0, reaching the end loads the next page;
 * a page of fewer than limit rows is the last one.
 */
public abstract class BaseListActivity<T, A extends BaseRecycleViewAdapter<T>> extends BackActivity {
    protected A adapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected int limit = 10;
    /**
     * Set to false before init (in getLayoutId) to skip the first load.
     */
    protected boolean isLoadData = true;
    private ListPager<T> pager;

    @Override
    protected void init() {
        super.init();
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = ListPager.newAdapter(this, BaseListActivity.class, context, getItemLayout());
        recyclerView.setLayoutManager(getLayoutManager());
        setAdapterWrapper();
        pager = new ListPager<T>(context, lifeSubject, refreshLayout, adapter) {
            @Override
            Observable<HttpResult<List<T>>> getApi(int page) {
                return BaseListActivity.this.getApi(page);
            }

            @Override
            int limit() {
                return limit;
            }

            @Override
            void finishLoadData() {
                BaseListActivity.this.finishLoadData();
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
