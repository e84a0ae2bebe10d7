package com.fenvolix.common.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with header views above the rows. onBind gets the item's index in data, not the
 * adapter position.
 */
public abstract class BaseHeaderAdapter<T> extends BaseRecycleViewAdapter<T> {
    /**
     * Header i has the view type TYPE_HEADER + i.
     */
    private static final int TYPE_HEADER = 100000;
    private List<View> headers = new ArrayList<>();

    public BaseHeaderAdapter(Context context, @LayoutRes int layoutId) {
        super(context, layoutId);
    }

    public void addHeaderView(View view) {
        // A view inflated without a parent has no layout params; a header spans the list's width.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        return super.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            return new ViewHolder(headers.get(viewType - TYPE_HEADER));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position >= headers.size()) {
            super.onBindViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }
}
