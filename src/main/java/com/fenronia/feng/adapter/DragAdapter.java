/*
 * Shows a plan's subject courses as rows that can be dragged into a new order and tapped to open a
 * course. The adapter keeps the caller's list rather than a copy. The reordering done in
 * onItemMove, through the OnItemMoveListener interface, is therefore seen by whoever holds that
 * list, and getData returns the same list. Each row's holder changes its background when a drag
 * starts and ends. setFocus shows or hides a right-hand icon on every row by rebinding them all.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.bean.PlanBean;
import com.fenronia.feng.interfaces.OnDragVHListener;
import com.fenronia.feng.interfaces.OnItemMoveListener;

import java.util.List;

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragViewHolder> implements OnItemMoveListener {

    /**
     * Read only in onBindViewHolder. Change it through setFocus so that the visible rows are
     * rebound.
     */
    private boolean isFocus = false;
    private Context context;
    private LayoutInflater mInflater;
    private List<PlanBean.SubjectCourseListBean> lists;
    private onShowClickItemListener onShowClickItemListener;

    public DragAdapter(Context context, List<PlanBean.SubjectCourseListBean> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        lists = list;
    }

    public void setOnShowClickItemListener(DragAdapter.onShowClickItemListener onShowClickItemListener) {
        this.onShowClickItemListener = onShowClickItemListener;
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragViewHolder(mInflater.inflate(R.layout.item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(DragViewHolder holder, final int position) {
        holder.textView.setText(lists.get(position).getSubject_name());
        final PlanBean.SubjectCourseListBean bean = lists.get(position);
        holder.plan_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throws if no onShowClickItemListener has been set before a row is clicked. The
                // row's course is looked up at the tap, as a drag moves rows without rebinding them.
                onShowClickItemListener.studyCourse(bean.getPay_status(), lists.indexOf(bean));
            }
        });
        // Subject ids 101 to 108 each pick their own selector image, and the image is marked
        // selected when pay_status is non-zero. For example, a paid subject 103 shows
        // plan_iv3_selsctor in its selected state. Any other id leaves whatever image and selected
        // state the recycled holder already had.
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
        // Glide replaces the displayed image with the logo once it loads; the selected flag set
        // above stays on the view.
        Glide.with(context).load(lists.get(position).getLogo_pic()).into(holder.imageViewleft);
        if (isFocus) {
            holder.imageViewright.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when focus is toggled.
            holder.imageViewright.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Both positions are one greater than the list index they refer to, so callers must pass
        // values of at least 1. For example, moving 3 to 1 takes list index 2 and inserts it at
        // index 0. The remove happens before the add, so toPosition - 1 is applied to the
        // shortened list.
        PlanBean.SubjectCourseListBean bean = lists.get(fromPosition - 1);
        lists.remove(fromPosition - 1);
        lists.add(toPosition - 1, bean);
        // The notification uses the same list indexes as the change just made.
        notifyItemMoved(fromPosition - 1, toPosition - 1);
    }

    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        ImageView imageViewleft;
        ImageView imageViewright;
        RelativeLayout plan_item;
        TextView textView;

        public DragViewHolder(View itemView) {
            super(itemView);
            plan_item = itemView.findViewById(R.id.plan_item);
            textView = itemView.findViewById(R.id.textView);
            imageViewleft = itemView.findViewById(R.id.imag_left);
            imageViewright = itemView.findViewById(R.id.imag_right);
        }

        @Override
        public void onItemSelected() {
            // The row stays light gray from onItemSelected until onItemFinish sets it back to
            // transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemFinish() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public interface onShowClickItemListener {
        /**
         * studyCourse receives the tapped course's pay_status and its index in the list at the
         * moment of the tap.
         */
        boolean isFocus();

        void studyCourse(int payStatus, int lastlocation);
    }

    public List<PlanBean.SubjectCourseListBean> getData() {
        // An empty list is returned as null, so callers must check for null rather than for an
        // empty list.
        if (lists.size() == 0) {
            return null;
        } else {
            return lists;
        }
    }

    public void setFocus(boolean focus) {
        isFocus = focus;
        // Rebinds every row so each one applies the new visibility to its right-hand icon.
        notifyDataSetChanged();
    }
}
