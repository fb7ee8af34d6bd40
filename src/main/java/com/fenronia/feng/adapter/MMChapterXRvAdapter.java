/*
 * Shows a list of KenListBean chapters in a RecyclerView. Each row has the chapter name and its
 * themes count passed through TvUtils.Str2color. Taps on the row layout are reported with the
 * position and the tapped view. addData swaps in a new list and rebinds everything.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.bean.KenListBean;
import com.fenronia.feng.utils.TvUtils;

import java.util.List;

public class MMChapterXRvAdapter extends RecyclerView.Adapter<MMChapterXRvAdapter.XrvHolder> {

    private List<KenListBean> kenList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public MMChapterXRvAdapter(List<KenListBean> kenList,Context context) {
        this.kenList = kenList;
        this.context = context;
    }

    @Override
    public XrvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item_mm,parent,false);
        return new XrvHolder(view);
    }

    @Override
    public void onBindViewHolder(XrvHolder holder, final int position) {
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time; nothing happens while no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        // The empty-string prefix turns any name into text, so a null name shows as "null".
        holder.tvTitle.setText(""+kenList.get(position).getName());
        // The count is turned into a String before Str2color gets it.
        holder.tvNum.setText(TvUtils.Str2color(String.valueOf(kenList.get(position).getThemes_num())));
    }

    @Override
    public int getItemCount() {
        return kenList.size();
    }

    class XrvHolder extends RecyclerView.ViewHolder{

        public TextView tvTitle,tvNum;
        public LinearLayout ll_item;

        public XrvHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }
    /**
     * Replaces the whole list instead of adding to it; the adapter keeps the caller's list
     * reference, and notifyDataSetChanged rebinds every row.
     */
    public void addData(List<KenListBean> list){
        this.kenList = list;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
