package com.fenvolix.common.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenvolix.common.R;
import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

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
    private int page;
    private Disposable loadDisposable;
    private boolean loading;

    @Override
    protected void init() {
        super.init();
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = newAdapter(this, BaseListActivity.class, context, getItemLayout());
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
                BaseListActivity.this.page = page;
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

    /**
     * Makes the adapter named by the second type argument that owner's class gives to base.
     */
    @SuppressWarnings("unchecked")
    static <A> A newAdapter(Object owner, Class<?> base, Context context, int itemLayout) {
        Class<?> c = owner.getClass();
        while (c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[1];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        try {
            return (A) ((Class<?>) type).getConstructor(Context.class, int.class).newInstance(context, itemLayout);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
