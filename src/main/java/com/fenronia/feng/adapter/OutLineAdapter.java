/*
 * Shows a RecyclerView list of KenListBean names, one item_outline row per entry. The list given
 * to the constructor is read directly on every bind and count. Each holder binds its single
 * TextView with ButterKnife when it is created, so onBindViewHolder only has to set the text.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.KenListBean;

import java.util.ArrayList;

public class OutLineAdapter extends RecyclerView.Adapter<OutLineAdapter.OutLineViewHolder> {
    private Context context;
    private ArrayList<KenListBean> kenList;
    public OutLineAdapter(Context context, ArrayList<KenListBean> kenList) {
        this.context=context;
        this.kenList=kenList;
    }

    @NonNull
    @Override
    public OutLineViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent; the holder is returned for the RecyclerView to attach.
        View view = LayoutInflater.from(context).inflate(R.layout.item_outline,null,false);
        return new OutLineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OutLineViewHolder holder, int i) {
        holder.item_outline_name.setText(kenList.get(i).getName());
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of an exception.
        return kenList==null ? 0 : kenList.size();
    }

    public class OutLineViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_outline_name)
        TextView item_outline_name;
        public OutLineViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills item_outline_name from itemView through
            // OutLineAdapter$OutLineViewHolder_ViewBinding, so the field is ready before any bind.
            ButterKnife.bind(this,itemView);
        }
    }
}
