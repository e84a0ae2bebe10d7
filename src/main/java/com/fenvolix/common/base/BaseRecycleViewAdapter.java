package com.fenvolix.common.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over data, one row per item inflated from the constructor's layout; subclasses fill
 * a row in onBind.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected LayoutInflater inflater;
    private int layoutId;

    public BaseRecycleViewAdapter(Context context, @LayoutRes int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBind(data.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Fills one row; position is the item's index in data.
     */
    public abstract void onBind(T t, ViewHolder holder, int position);

    /**
     * A copy of the items; subclasses that need the live list return data.
     */
    public List<T> getDataList() {
        return new ArrayList<>(data);
    }

    /**
     * Replaces the items (data stays the same list object).
     */
    public void refreshData(List<T> list) {
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items.
     */
    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }
}
