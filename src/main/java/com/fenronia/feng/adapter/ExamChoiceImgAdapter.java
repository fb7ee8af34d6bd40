/*
 * Shows one option's images in a RecyclerView. topic_img holds comma-separated image addresses,
 * and the item count is the number of pieces. Each bind loads its piece with Glide and reports
 * taps by index.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;

public class ExamChoiceImgAdapter extends BaseRecycleAdapter<ExamChoiceImgAdapter.ExamImgViewHolder, BaseEntity> {

    private String topic_img;

    private OnImgClickListener onImgClickListener;

    public ExamChoiceImgAdapter(Context context,String topic_img) {
        super(context);
        this.topic_img = topic_img;
    }

    @Override
    public void onBindViewHolder(ExamImgViewHolder holder, final int position) {
        // The string is split again on each bind; with "a.png,b.png" the count is 2 and position 1
        // loads "b.png".
        String[] split = topic_img.split(",");
        Glide.with(mContext).load(split[position]).into(holder.item_examimg);
        holder.item_examimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgClickListener != null){
                    // position is the bind-time index, which ExamChoiceAdapter forwards as
                    // childPosition.
                    onImgClickListener.onImgClick(position);
                }
            }
        });
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_examimg;
    }

    @Override
    public ExamImgViewHolder getViewHolder(View view, int viewType) {
        return new ExamImgViewHolder(view);
    }


    public class ExamImgViewHolder extends BaseRecycleAdapter.BaseViewHolder {

        @BindView(R.id.item_examimg)
        ImageView item_examimg;

        public ExamImgViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {

        // A null or empty string gives 0, so no bind ever splits it. String.split drops trailing
        // empty pieces, so "a.png,b.png," also counts 2.
        return TextUtils.isEmpty(topic_img)?0:topic_img.split(",").length;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    public interface OnImgClickListener {
        void onImgClick(int position);
    }
}
