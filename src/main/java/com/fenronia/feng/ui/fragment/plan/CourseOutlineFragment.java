/*
 * Lists a course's outline entries in a vertical RecyclerView. The course detail arrives
 * serialized in the arguments under "coursedetail", and its outline list goes to OutLineAdapter
 * with a divider between rows.
 */
package com.fenronia.feng.ui.fragment.plan;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.OutLineAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.CourseDetailReponse;

/**
 * @description 课程详情课程大纲
 */
public class CourseOutlineFragment extends BaseFragment {

    @BindView(R.id.coursedetail_outlinercy)
    RecyclerView coursedetail_outlinercy;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courseoutline;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this,view);
        // Same argument contract as the intro page; the adapter is given the list returned by
        // getKenList.
        CourseDetailReponse.Data coursedetail = (CourseDetailReponse.Data) getArguments().getSerializable("coursedetail");
        // A layout manager must be set before the list can lay out any rows; LinearLayoutManager
        // defaults to vertical, matching the divider orientation below.
        coursedetail_outlinercy.setLayoutManager(new LinearLayoutManager(getContext()));
        OutLineAdapter outLineAdapter = new OutLineAdapter(getContext(),coursedetail.getKenList());
        coursedetail_outlinercy.setAdapter(outLineAdapter);
        coursedetail_outlinercy.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
    }

}
