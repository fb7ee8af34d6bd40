/*
 * Lists a shop's subject courses with name, price and icon, and reports row taps to one registered
 * listener. onBindViewHolder does all the work for each row. It fills in the text, picks a
 * selector image by subject id, sets the selected state from pay_status, loads the logo with Glide
 * and wires up the click. The holder implements OnDragVHListener, so a row's background is
 * highlighted while it is selected.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.ShopCourseBean;
import com.fenronia.feng.interfaces.OnDragVHListener;
import com.fenronia.feng.utils.LogUtils;

import java.util.List;

public class DragCourseAdapter extends RecyclerView.Adapter<DragCourseAdapter.DragViewHolder> {

    /**
     * This field is public and is not null-checked at click time. It must be set, directly or
     * through setOnclickItemListener, before any row is tapped.
     */
    public OnclickItemListener onclickItemListener;
    private Context context;
    private LayoutInflater mInflater;
    private List<ShopCourseBean.SubjectCourseListBean> lists;

    /**
     * Stores the caller's list itself, so later changes to that list show here once the caller
     * notifies the adapter.
     */
    public DragCourseAdapter(Context context, List<ShopCourseBean.SubjectCourseListBean> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        lists = list;
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragViewHolder(mInflater.inflate(R.layout.item_view_course, parent, false));
    }

    @Override
    public void onBindViewHolder(DragViewHolder holder, final int position) {
        holder.textView.setText(lists.get(position).getSubject_name());
        // The price is course_price with a currency sign in front; for example, 99 shows as ￥99.
        holder.tvRight.setText("￥" + lists.get(position).getCourse_price());
        // Same mapping as the plan list: ids 101 to 108 choose the plan_iv to plan_iv8 selectors,
        // marked selected when pay_status is non-zero. Any other id keeps the recycled holder's
        // image and state.
        switch (lists.get(position).getSubject_id()) {
            case 101:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 102:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv2_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 103:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv3_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 104:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv4_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 105:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv5_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 106:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv6_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 107:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv7_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
            case 108:
                holder.imageViewleft.setImageResource(R.drawable.plan_iv8_selsctor);
                if (lists.get(position).getPay_status() == 0) {
                    holder.imageViewleft.setSelected(false);
                } else {
                    holder.imageViewleft.setSelected(true);
                }
                break;
        }
        // The logo load then replaces the displayed image and leaves the selected flag set by the
        // switch.
        Glide.with(context).load(lists.get(position).getLogo_pic()).into(holder.imageViewleft);
        holder.plan_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the list at the position captured when the row was bound. It
                // reports the subject and course ids found at that index when tapped, and passes
                // the same position as location.
                LogUtils.e("onclick" + lists.get(position).getCourse_id());
                onclickItemListener.onClick(lists.get(position).getSubject_id(), lists.get(position).getCourse_id(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor was given a null list, because size is read directly.
        return lists.size();
    }

    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        ImageView imageViewleft;
        LinearLayout plan_item;
        TextView textView;
        TextView tvRight;

        public DragViewHolder(View itemView) {
            super(itemView);
            // Here plan_item is a LinearLayout, and the row has an extra tv_right view for the
            // price, unlike the plan list rows.
            plan_item = itemView.findViewById(R.id.plan_item);
            textView = itemView.findViewById(R.id.textView);
            imageViewleft = itemView.findViewById(R.id.imag_left);
            tvRight = itemView.findViewById(R.id.tv_right);
        }

        @Override
        public void onItemSelected() {
            // The row is light gray while selected and is set back to transparent by onItemFinish.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemFinish() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public List<ShopCourseBean.SubjectCourseListBean> getData() {
        // An empty list is returned as null, not as an empty list, so callers must check for null.
        if (lists.size() == 0) {
            return null;
        } else {
            return lists;
        }
    }

    public void setOnclickItemListener(OnclickItemListener onclickItemListener) {
        this.onclickItemListener = onclickItemListener;
    }

    public interface OnclickItemListener {
        /**
         * course_id is a long, while subject_id and location are ints; location is the position
         * the row was bound at.
         */
        void onClick(int subject_id, long course_id, int location);
    }
}
