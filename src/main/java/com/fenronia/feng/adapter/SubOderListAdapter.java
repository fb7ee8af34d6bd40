/*
 * Adapts a list of SubOrderListBean entries to a RecyclerView, inflating one item_sub_list row per
 * entry. The list passed in is read directly by onBindViewHolder and getItemCount. Each
 * ProductViewHolder binds its two TextViews through ButterKnife when created, so binding a row
 * only sets the two texts.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.SubOrderListBean;

import java.util.ArrayList;

/**
 * Lists the products of a sub-order, with name and price.
 */
public  class SubOderListAdapter extends RecyclerView.Adapter<SubOderListAdapter.ProductViewHolder> {
    /**
     * Kept by reference; a null list is allowed and shows as empty.
     */
    private ArrayList<SubOrderListBean> orderDatas;
    private Context context;


    public SubOderListAdapter(Context context, ArrayList<SubOrderListBean> orderDatas){
        this.context = context;
        this.orderDatas = orderDatas;
    }
    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is inflated without a parent and handed to a new holder.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_list,null,false);
        return new ProductViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int i) {
        // Concatenating with "" turns the name into text, so a null product name appears as
        // "null".
        holder.courseName.setText("" + orderDatas.get(i).getProduct_name());
        // Puts the full-width currency sign U+FFE5 before the price, e.g. 12.5 shows as "￥12.5".
        holder.coursePrice.setText("\uffe5" + orderDatas.get(i).getProduct_price() + "");

    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so the RecyclerView shows nothing instead of failing.
        return orderDatas==null ? 0 : orderDatas.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.course_price)
        TextView coursePrice;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills courseName and coursePrice through
            // SubOderListAdapter$ProductViewHolder_ViewBinding before the holder is first bound.
            ButterKnife.bind(this,itemView);
        }
    }
}
