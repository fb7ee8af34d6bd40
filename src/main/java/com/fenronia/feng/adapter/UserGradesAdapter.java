/*
 * Shows a list of grade records in a RecyclerView, one item_usergrades row per record. The base
 * class is given the row layout through getItemView and a holder through getViewHolder.
 * onBindViewHolder then writes course name, score, time and source into the holder's @BindView
 * fields, which the matching _ViewBinding class fills.
 */
package com.fenronia.feng.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseEntity;
import com.fenronia.feng.base.BaseRecycleAdapter;
import com.fenronia.feng.bean.UserGradesBean;

import java.util.List;

public class UserGradesAdapter extends BaseRecycleAdapter<BaseRecycleAdapter.BaseViewHolder, BaseEntity> {
    /**
     * The adapter keeps the caller's list, not a copy, so later edits to that list appear on the
     * next bind.
     */
    private final List<UserGradesBean> myExamList;

    public UserGradesAdapter(Context context, List<UserGradesBean> myExamList) {
        super(context);
        this.myExamList = myExamList;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // The cast holds because getViewHolder only ever creates UserGradesViewHolder.
        UserGradesViewHolder holder = (UserGradesViewHolder) baseHolder;
        holder.usergrades_coursename.setText(myExamList.get(position).getCourse_name());
        // The unit is appended after the score, so a score of 85 shows as "85分".
        holder.usergrades_coursefenshu.setText(myExamList.get(position).getScore() + "分");
        holder.usergrades_time.setText("时间:" + myExamList.get(position).getCreate_time());
        holder.usergrades_from.setText("来源: " + myExamList.get(position).getOrigin());
    }


    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return myExamList.size();
    }

    @Override
    public UserGradesViewHolder getViewHolder(View view, int viewType) {
        return new UserGradesViewHolder(view);
    }

    @Override
    public int getItemView(int viewType) {
        return R.layout.item_usergrades;
    }

    public class UserGradesViewHolder extends BaseViewHolder{

        @BindView(R.id.usergrades_coursename)
        TextView usergrades_coursename;
        @BindView(R.id.usergrades_coursefenshu)
        TextView usergrades_coursefenshu;
        @BindView(R.id.usergrades_time)
        TextView usergrades_time;
        @BindView(R.id.usergrades_from)
        TextView usergrades_from;
        public UserGradesViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
