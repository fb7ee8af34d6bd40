/*
 * Lists the products inside one order as name and price rows in item_order_child layouts, plugging
 * into BaseRecycleAdapter through getViewHolder and getItemView. OrderAdapter creates one instance
 * per order row and hands it that order's items through setDatas. getItemCount logs the current
 * size before deferring to the base class.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.OrderItem;
import com.fenronia.feng.utils.LogUtils;

public class OrderChildAdapter extends BaseRecycleAdapter<OrderChildAdapter.OrderViewHolder, OrderItem> {


    public OrderChildAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public OrderViewHolder getViewHolder(View view, int viewType) {
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        holder.order_name.setText(mDatas.get(position).getProduct_name());
        // Shows the product price after the full-width currency sign U+FFE5, e.g. 30 becomes
        // "￥30".
        holder.order_price.setText("\uffe5" + mDatas.get(position).getProduct_price());
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_order_child;
    }

    public class OrderViewHolder extends BaseViewHolder {

        @BindView(R.id.order_name)
        TextView order_name;

        @BindView(R.id.order_price)
        TextView order_price;

        public OrderViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getItemCount() {
        // The log counts a null mDatas as 0 instead of failing on it; the returned count still
        // comes from the base class.
        LogUtils.e("TAG" + "size=" + (mDatas == null ? 0 : mDatas.size()));
        return super.getItemCount();
    }
}
