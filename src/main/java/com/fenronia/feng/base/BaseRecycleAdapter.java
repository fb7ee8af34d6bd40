package com.fenronia.feng.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base for list adapters: subclasses name the row layout and build the holder, the base inflates
 * the row and keeps the data list. Subclasses that hold their own list override getItemCount.
 */
public abstract class BaseRecycleAdapter<VH extends BaseRecycleAdapter.BaseViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    /**
     * The list passed to setDatas, kept by reference: remove changes the caller's list too, so
     * positions stay the same on both sides. Null until setDatas is called.
     */
    protected List<T> mDatas;

    public BaseRecycleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 获取item的layout
     */
    public abstract int getItemView(int viewType);

    /**
     * 根据inflate好的item创建ViewHolder
     */
    public abstract VH getViewHolder(View view, int viewType);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(getItemView(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public int getItemCount() {
        // Zero rows before setDatas, or after setDatas(null).
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Replaces the data and redraws every row.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Removes one row from the data and the list, e.g. after the server deleted it.
     */
    public void remove(int position) {
        // Needs setDatas first, and 0 <= position < size.
        mDatas.remove(position);
        // Example: removing position 2 from 5 rows leaves 4, so rows 2 and 3 (count 4 - 2 = 2) are
        // rebound below.
        notifyItemRemoved(position);
        // Rows after the removed one were bound with their old positions, which their click
        // listeners captured, so they are rebound.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    /**
     * Holder whose @BindView fields are filled by ButterKnife from the row view.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binds in the constructor, so the fields are filled before any onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }
}
