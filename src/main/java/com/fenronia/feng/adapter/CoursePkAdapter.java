/*
 * Shows course items from its own courseItems list, each with a name, a price prefixed by ￥, a day
 * count followed by 天, and a picture loaded by Glide from the item's picture path. A click on the
 * row container reports the row position to the listener, if one is set. The item count comes
 * straight from courseItems, which must be non-null.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.CoursePkDetailReponse;

import java.util.ArrayList;

public class CoursePkAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder, BaseEntity> {
    /**
     * Read directly for binding and counting; the base class data is not used.
     */
    private ArrayList<CoursePkDetailReponse.Data.CourseItem> courseItems;


    @Override
    public int getItemView(int type) {
        return R.layout.item_courseitem;
    }

    public CoursePkAdapter(Context mContext, ArrayList<CoursePkDetailReponse.Data.CourseItem> courseItems) {
        super(mContext);
        this.courseItems = courseItems;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder(View view, int viewType) {
        return new CourseItemViewHolder(view);
    }


    public class CourseItemViewHolder extends BaseViewHolder {
        public CourseItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @BindView(R.id.courseitem_ll)
        LinearLayout courseitem_ll;
        @BindView(R.id.courseitem_iv)
        ImageView courseitem_iv;
        @BindView(R.id.courseitem_name)
        TextView courseitem_name;
        @BindView(R.id.courseitem_num)
        TextView courseitem_num;
        @BindView(R.id.courseitem_price)
        TextView courseitem_price;
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The cast holds because getViewHolder returns a CourseItemViewHolder for every view type.
        CourseItemViewHolder courseItemViewHolder = (CourseItemViewHolder) holder;
        courseItemViewHolder.courseitem_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        courseItemViewHolder.courseitem_name.setText(courseItems.get(position).getSubject_name());
        courseItemViewHolder.courseitem_price.setText("￥" + courseItems.get(position).getCourse_price());
        // For example, 30 valid days shows as "30天".
        courseItemViewHolder.courseitem_num.setText(courseItems.get(position).getValid_daynum() + "天");
        //用Glide加载网络图片
        Glide.with(mContext).load(courseItems.get(position).getPic_path()).into(courseItemViewHolder.courseitem_iv);
    }


    @Override
    public int getItemCount() {
        return courseItems.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Implemented by the caller; onItemClick gets the adapter position of the clicked row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int postion);
    }

}
