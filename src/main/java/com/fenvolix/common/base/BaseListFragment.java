package com.fenvolix.common.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvolix.common.R;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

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
    private int page;
    private Disposable loadDisposable;
    private boolean loading;

    @Override
    protected int getViewId() {
        return R.layout.common_list;
    }

    @Override
    protected void init(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = BaseListActivity.newAdapter(this, BaseListFragment.class, context, getItemLayout());
        recyclerView.setLayoutManager(getLayoutManager());
        setAdapterWrapper();
        refreshLayout.setOnRefreshLoadmoreListener(new SmartRefreshLayout.OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(SmartRefreshLayout layout) {
                refreshList();
            }

            @Override
            public void onLoadmore(SmartRefreshLayout layout) {
                // The next page follows the last one shown, so none is asked while a load runs.
                if (!loading) {
                    loadPage(page + 1);
                }
            }
        });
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
        loadPage(0);
    }

    protected <X> Observable<X> getLifeObservable(Observable<HttpResult<X>> observable) {
        return observable.compose(RxUtil.io_main(lifeSubject));
    }

    private void loadPage(final int page) {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loading = true;
        getApi(page).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver<List<T>>(context) {
            @Override
            public void onSubscribe(Disposable d) {
                loadDisposable = d;
            }

            @Override
            public void receiveResult(List<T> list) {
                loading = false;
                BaseListFragment.this.page = page;
                if (page == 0) {
                    adapter.refreshData(list);
                } else {
                    adapter.addData(list);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(list.size() < limit);
                finishLoadData();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                super.onError(e);
                loading = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
