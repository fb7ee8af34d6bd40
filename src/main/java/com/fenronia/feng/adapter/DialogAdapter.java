/*
 * Shows an array of strings in a RecyclerView, one text row each, with an optional left-side icon
 * taken from a parallel array of drawable resource ids. The base adapter inflates the layout named
 * by getItemView and wraps it through getViewHolder. onBindViewHolder then fills in the text and
 * icon and passes taps to the listener set with setOnItemClickListener, if one is set.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;

public class DialogAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder,BaseEntity> {
    private String[] datas;
    private int[] listDrawables;
    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
    /**
     * listDrawables may be null, in which case no row gets an icon. Otherwise it needs at least as
     * many entries as strings, because both arrays are read at the same position.
     */
    public DialogAdapter(Context context, String[] strings, int[] listDrawables) {
        super(context);
        this.datas = strings;
        this.listDrawables = listDrawables;
    }


    @Override
    public int getItemCount() {
        return datas.length;
    }

    @Override
    public BaseViewHolder getViewHolder(View view, int viewType) {
        return new DialogViewHolder(view);
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.dialog_tv_item;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        DialogViewHolder dialogViewHolder = (DialogViewHolder) holder;
        dialogViewHolder.dialog_item_tv.setText(datas[position]);
        if (listDrawables!=null){
            Drawable drawable=mContext.getResources().getDrawable(listDrawables[position]);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would not show.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            dialogViewHolder.dialog_item_tv.setCompoundDrawables(drawable,null,null,null);
        }else {
            // Rows are reused, so the icon slot is cleared explicitly instead of keeping the
            // previous row's icon.
            dialogViewHolder.dialog_item_tv.setCompoundDrawables(null,null,null,null);
        }
        dialogViewHolder.dialog_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    class DialogViewHolder extends BaseViewHolder {
        @BindView(R.id.dialog_item_tv)
        TextView dialog_item_tv;
        public DialogViewHolder(View view) {
            super(view);
        }
    }
}
