/*
 * Lists courses from its own courseList, not from the base class data. Each row shows a circular
 * progress bar set to the course's percentage and the course name. When type is 1, the
 * item_studynow view is shown with a rounded outlined background and reports its row position to
 * the listener when clicked. For any other type, that view is hidden.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.Course;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.weight.CusCircleProgressBar;

import java.util.ArrayList;

public class ChangeCourseMyAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder, BaseEntity> {
    /**
     * Only the value 1 shows item_studynow; every other value hides it.
     */
    private int type;
    private ArrayList<Course> courseList;

    public ChangeCourseMyAdapter(Context mContext, ArrayList<Course> courseList, int type) {
        super(mContext);
        this.type = type;
        this.courseList = courseList;
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_changecoursemy;
    }

    @Override
    public BaseRecycleAdapter.BaseViewHolder getViewHolder(View view, int viewType) {
        return new ChangeCouseMyViewHolder(view);
    }

    public class ChangeCouseMyViewHolder extends BaseViewHolder {
        public ChangeCouseMyViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.item_studypro)
        CusCircleProgressBar item_studypro;//进度
        @BindView(R.id.item_studynow)
        TextView item_studynow;
        @BindView(R.id.item_studyname)
        TextView item_studyname;//名称
    }

    @Override
    public int getItemCount() {
        // The count comes from courseList, so that list must be non-null before the RecyclerView
        // asks for items.
        return courseList.size();
    }


    @Override
    public void onBindViewHolder(final BaseRecycleAdapter.BaseViewHolder holder, final int position) {
        // The cast holds because getViewHolder creates a ChangeCouseMyViewHolder for every view
        // type.
        ChangeCouseMyViewHolder changeCouseMyViewHolder = (ChangeCouseMyViewHolder) holder;
        changeCouseMyViewHolder.item_studypro.setProgress(courseList.get(position).getPercentum());
        changeCouseMyViewHolder.item_studyname.setText(courseList.get(position).getCourse_name());
        if (type == 1) {
            changeCouseMyViewHolder.item_studynow.setVisibility(View.VISIBLE);
            // The 3 dp and 0.5 dp values are converted to pixels for this screen before being
            // passed to getShap with the primary color.
            changeCouseMyViewHolder.item_studynow.setBackgroundDrawable(CommonUtils.getShap(0, DensityUtil.dip2px(mContext, 3f), DensityUtil.dip2px(mContext, 0.5f), R.color.colorPrimary, 0, 0, 0));
            changeCouseMyViewHolder.item_studynow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position);

                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space in the row.
            changeCouseMyViewHolder.item_studynow.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(int postion);
    }

}
