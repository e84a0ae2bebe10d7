package com.fenvolix.common.base;

import android.content.Context;

import com.fenvolix.common.api.ExceptionHandle;
import com.fenvolix.common.util.RxUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The paging both list bases share. Pull-down reloads page 0, which replaces the rows; reaching
 * the end loads the next page, whose rows are added; a page of fewer than limit rows is the last.
 * One load runs at a time, and a reload drops the running one.
 */
abstract class ListPager<T> {
    private final Context context;
    private final BehaviorSubject<RxUtil.LifeEvent> lifeSubject;
    private final SmartRefreshLayout refreshLayout;
    private final BaseRecycleViewAdapter<T> adapter;
    private int page;
    private boolean loading;
    private Disposable loadDisposable;

    ListPager(Context context, BehaviorSubject<RxUtil.LifeEvent> lifeSubject, SmartRefreshLayout refreshLayout,
              BaseRecycleViewAdapter<T> adapter) {
        this.context = context;
        this.lifeSubject = lifeSubject;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        refreshLayout.setOnRefreshLoadmoreListener(new SmartRefreshLayout.OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(SmartRefreshLayout layout) {
                load(0);
            }

            @Override
            public void onLoadmore(SmartRefreshLayout layout) {
                // The next page follows the last one shown, so none is asked while a load runs.
                if (!loading) {
                    load(page + 1);
                }
            }
        });
    }

    abstract Observable<HttpResult<List<T>>> getApi(int page);

    abstract int limit();

    /**
     * Called after each load has put its rows into the adapter.
     */
    abstract void finishLoadData();

    void load(final int page) {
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
                ListPager.this.page = page;
                if (page == 0) {
                    adapter.refreshData(list);
                } else {
                    adapter.addData(list);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(list.size() < limit());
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
