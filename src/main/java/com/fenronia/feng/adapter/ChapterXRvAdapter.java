/*
 * Binds a list of KenListBean to chapter_item rows, showing each name and its theme count, with
 * the count styled through TvUtils.Str2color. Row clicks are forwarded with the position and the
 * clicked view. The holder finds its views once in its constructor. addData swaps in a new list
 * and redraws every row.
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

public class ChapterXRvAdapter extends RecyclerView.Adapter<ChapterXRvAdapter.XrvHolder> {

    private List<KenListBean> kenList;
    private Context context;

    public ChapterXRvAdapter(List<KenListBean> kenList, Context context) {
        this.kenList = kenList;
        this.context = context;
    }

    @Override
    public XrvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
        // 实例化viewholder
        return new XrvHolder(view);
    }

    @Override
    public void onBindViewHolder(final XrvHolder holder, final int position) {
        // 绑定数据(holder 就是 上面实例化的 XrvHolder 对象)
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        // Concatenating with "" makes a null name show as the text "null" instead of passing null
        // to setText.
        holder.tvTitle.setText(kenList.get(position).getName() + "");
        // The numeric theme count is turned into a string before being styled.
        holder.tvNum.setText(TvUtils.Str2color(String.valueOf(kenList.get(position).getThemes_num())));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return kenList == null ? 0 : kenList.size();
    }

    public void addData(List<KenListBean> kenList) {
        // The caller's list reference is kept, not copied, so the caller's later changes to it
        // show up on the next refresh.
        this.kenList = kenList;
        notifyDataSetChanged();
    }

    /**
     * 自定义点击监听接口, 功能是RecyclerView 中View的点击监听
     */

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    class XrvHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvNum;
        public LinearLayout ll_item;


        public XrvHolder(View itemView) {
            super(itemView);
            // 将item XML布局的控件全部实例化
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
            ll_item = itemView.findViewById(R.id.ll_item);

        }

    }
}
