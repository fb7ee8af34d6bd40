/*
 * Lists promotion entries from FindBean in a RecyclerView. Each row shows a picture loaded by
 * Glide from the JsonUtils.replaceEncode form of its pic address, a title made of headline and
 * subhead, and the body text. Taps on the row layout are reported by position to an OnItemClick
 * listener, which may be absent.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.FindBean;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.netUtils.JsonUtils;

import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.Holder> {

    private List<FindBean.PromotionInfoListBean> promotionInfoList;
    private Context context;
    private OnItemClick onItemClick;

    public FindAdapter(Context context,List<FindBean.PromotionInfoListBean> promotionInfoList) {
        this.promotionInfoList = promotionInfoList;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its parent's layout
        // params without adding it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.find_item,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        Glide.with(context).load(JsonUtils.replaceEncode(promotionInfoList.get(position).getPromotion_pic()))
                .apply(CommonUtils.requestOptions)
                .into(holder.imageView);
        // Headline and subhead are joined with no separator; a null part would appear as the text
        // "null".
        holder.tvTitle.setText(promotionInfoList.get(position).getHeadline()+promotionInfoList.get(position).getSubhead());
        holder.tvContent.setText(promotionInfoList.get(position).getBody_info());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the row is bound, and taps are ignored until
                // setOnItemClick is called.
                if (onItemClick != null){
                    onItemClick.onItemClick(position);
                }
            }
        });
    }

    /**
     * Every item reports id 0; this class does not enable stable ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return promotionInfoList.size();
    }

    public OnItemClick getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Looks up the four views once per created holder, so binds only set their contents.
     */
    class Holder extends RecyclerView.ViewHolder{

        public TextView tvTitle;
        public TextView tvContent;
        public ImageView imageView;
        public LinearLayout ll_item;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            imageView = itemView.findViewById(R.id.imageView);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }
}
