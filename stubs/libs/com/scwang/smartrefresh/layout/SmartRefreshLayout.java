package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the unserved refresh layout SmartRefreshLayout 1.0.x, built on SwipeRefreshLayout
 * around one RecyclerView: pulling down refreshes, showing the end of the list loads more. Each
 * can be turned off; load-more also stops once setLoadmoreFinished(true) until the next pull-down.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {

    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean loadingMore;
    private OnRefreshLoadmoreListener listener;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 0 && !recyclerView.canScrollVertically(1)) {
                autoLoadmore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadmoreFinished = false;
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Also called for SwipeRefreshLayout's own spinner while its constructor runs.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(scrollListener);
        }
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    public void setLoadmoreFinished(boolean noMoreData) {
        loadmoreFinished = noMoreData;
    }

    /** Fires onLoadmore when load-more is on, not finished and not already running. */
    public void autoLoadmore() {
        if (enableLoadmore && !loadmoreFinished && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadmore(this);
        }
    }

    public interface OnRefreshLoadmoreListener {
        void onRefresh(SmartRefreshLayout layout);

        void onLoadmore(SmartRefreshLayout layout);
    }
}
