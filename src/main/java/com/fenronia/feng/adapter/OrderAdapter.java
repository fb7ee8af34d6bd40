/*
 * Shows a list of orders, each row holding the order number, creation time, trade status text,
 * total price and a nested RecyclerView of its items driven by its own OrderChildAdapter. It plugs
 * into BaseRecycleAdapter through getViewHolder and getItemView and reads rows from the inherited
 * mDatas and mContext. Orders whose pay_status is 0 get a visible pay button, and a tap on it
 * reports the row position to the listener set through setOnItemClickListener.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.MyOrderData;

public class OrderAdapter extends BaseRecycleAdapter<OrderAdapter.OrderViewHolder, MyOrderData.Data> {


    public OrderAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public OrderViewHolder getViewHolder(View view, int viewType) {
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {
        // The nested adapter and layout manager are only replaced when items exist. A recycled row
        // whose order has null items drops the previous order's child list.
        if (mDatas.get(position).getOrderItems() != null) {
            // A new child adapter and layout manager are built on every bind, so a reused row
            // never shows another order's items.
            OrderChildAdapter adapter = new OrderChildAdapter(mContext);
            adapter.setDatas(mDatas.get(position).getOrderItems());
            holder.order_itemrcy.setLayoutManager(new LinearLayoutManager(mContext));
            holder.order_itemrcy.setAdapter(adapter);
        } else {
            holder.order_itemrcy.setAdapter(null);
        }



        holder.order_num.setText(mDatas.get(position).getOrder_num());
        holder.order_time.setText(mDatas.get(position).getCreatetime());

        // 0:进行中 1：待付款 2:交易取消 3：已完成
        switch (mDatas.get(position).getTrade_status()){
            case 0:
                holder.order_status.setText("进行中");
                break;
            case 1:
                holder.order_status.setText("待付款");
                break;
            case 2:
                holder.order_status.setText("交易已取消");
                break;
            case 3:
                holder.order_status.setText("已完成");
                break;
        }
        // Prefixes the order amount with the full-width currency sign U+FFE5, e.g. an amount of 99
        // shows as "￥99".
        holder.order_price.setText("\uffe5"+mDatas.get(position).getOrder_amount());
        // Only a pay_status of 0 shows the pay button; any other value hides it with GONE, so it
        // takes no room.
        if (mDatas.get(position).getPay_status()==0){
            holder.order_buy.setVisibility(View.VISIBLE);
            holder.order_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickListener!=null){
                        // The position captured at bind time is what the listener receives.
                        onItemClickListener.onItemClik(position);
                    }
                }
            });
        }else {
            holder.order_buy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemView(int viewType) {
        // Every order row uses the same item_order layout, whatever viewType is.
        return R.layout.item_order;
    }

    /**
     * Its fields are filled from the row view by OrderAdapter$OrderViewHolder_ViewBinding, matched
     * by view id.
     */
    public class OrderViewHolder extends BaseViewHolder {

        @BindView(R.id.order_time)
        TextView order_time;

        @BindView(R.id.order_itemrcy)
        RecyclerView order_itemrcy;

        @BindView(R.id.order_status)
        TextView order_status;

        @BindView(R.id.order_price)
        TextView order_price;

        @BindView(R.id.order_buy)
        TextView order_buy;

        @BindView(R.id.order_num)
        TextView order_num;
        public OrderViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Stays null until setOnItemClickListener is called; pay taps are ignored until then.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    public interface OnItemClickListener{
        public void onItemClik(int position);
    }
}
