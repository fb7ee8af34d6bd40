/*
 * Shows a course's suitable audience and content text, read from the serialized course detail
 * passed in the fragment arguments under the key "coursedetail" and bound into two text views.
 */
package com.fenronia.feng.ui.fragment.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.CourseDetailReponse;

/**
 * @description 课程详情介绍
 */
public class CourseIntroFragment extends BaseFragment {

    @BindView(R.id.courseintrotv)
    TextView courseintrotv;
    @BindView(R.id.courseintroapply_crowd)
    TextView courseintroapply_crowd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courseintro;
    }


    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The arguments must carry a CourseDetailReponse.Data under "coursedetail"; both texts
        // come from its course info object.
        CourseDetailReponse.Data coursedetail = (CourseDetailReponse.Data) getArguments().getSerializable("coursedetail");
        courseintroapply_crowd.setText(coursedetail.getCourseInfo().getApply_crowd());
        courseintrotv.setText(coursedetail.getCourseInfo().getCourse_content());
    }

}
