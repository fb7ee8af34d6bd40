/*
 * Lets the signed-in user view and switch courses. One request fetches the course list, which is
 * kept in a field and shown either as the my-courses tab, with the current course and the courses
 * that can be switched to, or as the expired tab. Switching tabs redraws from the kept response
 * and fetches again only when no response is stored. Tapping a switchable course uploads a study
 * plan with that one course; on success the list is fetched again, the new subject id goes into
 * Const, the chosen course is cached locally and an event announces that the subject changed.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.ChangeCourseMyAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.CoursePlanData;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.UserChangeCourseResponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.CusCircleProgressBar;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class ActChangeCourse extends BaseActivity implements CancelAdapt {
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.changecourse_rg)
    RadioGroup changecourse_rg;
    @BindView(R.id.changecourse_my)
    RadioButton changecourse_my;
    @BindView(R.id.changecourse_overdue)
    RadioButton changecourse_overdue;
    @BindView(R.id.changecourse_rcy_my)
    RecyclerView changecourse_rcy_my;
    @BindView(R.id.changecourse_rcy_overdue)
    RecyclerView changecourse_rcy_overdue;

    @BindView(R.id.changecourse_current)
    LinearLayout changecourse_current;
    @BindView(R.id.changecourse_change)
    LinearLayout changecourse_change;

    @BindView(R.id.nodata)
    TextView nodata;

    @BindView(R.id.course_current_playpro)
    CusCircleProgressBar course_current_playpro;
    @BindView(R.id.course_current_coursename)
    TextView course_current_coursename;

    private ChangeCourseMyAdapter changeCourseMyAdapter;//可切换的课程
    /**
     * Last parsed list response; both tabs draw from it, and changetCourse reads the tapped course
     * from its valid list, so list positions refer to this object.
     */
    private UserChangeCourseResponse userChangeCourseResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_course;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titlename.setText("切换课程");

        // setChecked runs before the listener is attached, so the default selection does not
        // trigger a redraw; the first drawing comes from getData(1).
        changecourse_my.setChecked(true);//默认选中我的课程
        changecourse_rg.setOnCheckedChangeListener(new MyOnCheckedChangeListener());//监听器

        changecourse_rcy_my.setLayoutManager(new LinearLayoutManager(ActChangeCourse.this));
        changecourse_rcy_my.addItemDecoration(new DividerItemDecoration(ActChangeCourse.this, DividerItemDecoration.VERTICAL));
        changecourse_rcy_overdue.setLayoutManager(new LinearLayoutManager(ActChangeCourse.this));
        changecourse_rcy_overdue.addItemDecoration(new DividerItemDecoration(ActChangeCourse.this, DividerItemDecoration.VERTICAL));

        getData(1);
    }

    /**
     * type is only carried into the callback to choose which tab initRcy draws: 1 for the current
     * and switchable courses, any other value for the expired ones.
     */
    private void getData(final int type) {
        Map<Object, Object> map = new HashMap<>();
        map.put("account_num", Const.phone);
        map.put("user_id", Const.uid);
        map.put("timestamp", Const.gettimestamp());

        HttpHelper.get(MyUrl.MYCOURSELIST, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG-MYCOURSELISTresponse=" + response);
                // The field is overwritten even when parsing gives null, and then the next tab
                // switch fetches again; nothing is drawn for a null parse or missing course info.
                userChangeCourseResponse = JsonUtils.parseJsonToBean(response, UserChangeCourseResponse.class);
                if (userChangeCourseResponse != null && userChangeCourseResponse.getMyCourseInfo() != null)
                    initRcy(type);
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(ActChangeCourse.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ActChangeCourse.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the visibility of every section for the given tab from userChangeCourseResponse, which
     * must be non-null and hold course info; each branch first hides the other tab's views.
     */
    private void initRcy(int type) {
        //先隐藏暂无数据
        nodata.setVisibility(View.GONE);
        // The empty message appears only when there is neither a current course nor a valid one
        // to switch to; either alone shows its own section.
        if (type == 1) {//我的课程
            changecourse_rcy_overdue.setVisibility(View.GONE);
            if (userChangeCourseResponse.getMyCourseInfo().getCurrentStudyCourse() == null && (userChangeCourseResponse.getMyCourseInfo().getValidCourseList() == null || userChangeCourseResponse.getMyCourseInfo().getValidCourseList().isEmpty())) {
                nodata.setVisibility(View.VISIBLE);
            } else {
                //显示正在学习
                if (userChangeCourseResponse.getMyCourseInfo().getCurrentStudyCourse() != null) {
                    changecourse_current.setVisibility(View.VISIBLE);
                    course_current_coursename.setText(userChangeCourseResponse.getMyCourseInfo().getCurrentStudyCourse().getCourse_name());
                    // The course's percentum value goes straight to the circular progress bar.
                    course_current_playpro.setProgress(userChangeCourseResponse.getMyCourseInfo().getCurrentStudyCourse().getPercentum());
                } else {
                    changecourse_current.setVisibility(View.GONE);
                }
                //显示可切换课程
                if (userChangeCourseResponse.getMyCourseInfo().getValidCourseList() != null && userChangeCourseResponse.getMyCourseInfo().getValidCourseList().size() > 0) {
                    changecourse_change.setVisibility(View.VISIBLE);
                    // The last argument 1 sets the adapter's switchable-list mode; the expired
                    // list below uses 2.
                    changeCourseMyAdapter = new ChangeCourseMyAdapter(ActChangeCourse.this, userChangeCourseResponse.getMyCourseInfo().getValidCourseList(), 1);
                    changecourse_rcy_my.setAdapter(changeCourseMyAdapter);
                    changeCourseMyAdapter.setOnItemClickListener(new ChangeCourseMyAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes the valid course list of the response held when the
                            // tap happens.
                            changetCourse(position);
                        }
                    });
                } else {
                    changecourse_change.setVisibility(View.GONE);
                }
            }
        } else {//往期课程
            changecourse_change.setVisibility(View.GONE);
            changecourse_current.setVisibility(View.GONE);
            changecourse_rcy_overdue.setVisibility(View.GONE);
            // For example, an expired list of three courses shows that list; a null or empty list
            // shows the empty message instead.
            if (userChangeCourseResponse.getMyCourseInfo().getExpireCourseList() != null && userChangeCourseResponse.getMyCourseInfo().getExpireCourseList().size() > 0) {
                changecourse_rcy_overdue.setVisibility(View.VISIBLE);
                changecourse_rcy_overdue.setAdapter(new ChangeCourseMyAdapter(ActChangeCourse.this, userChangeCourseResponse.getMyCourseInfo().getExpireCourseList(), 2));
            } else {
                changecourse_rcy_overdue.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Uploads a study plan holding only the tapped course, at index 1, as JSON under
     * courseplandata. A loading dialog covers the request, and each outcome hides it.
     */
    private void changetCourse(final int position) {
        HashMap<Object, Object> map = new HashMap<>();
        map.put("account_num", Const.phone);
        map.put("user_id", Const.uid);
        map.put("timestamp", Const.gettimestamp());

        List list = new ArrayList<>();
        CoursePlanData coursePlanData = new CoursePlanData();
        coursePlanData.setCourse_id(userChangeCourseResponse.getMyCourseInfo().getValidCourseList().get(position).getCourse_id());
        coursePlanData.setIndex_no(1);
        coursePlanData.setSubject_id(userChangeCourseResponse.getMyCourseInfo().getValidCourseList().get(position).getSubject_id());
        list.add(coursePlanData);
        // The plan list is wrapped in a map under courseplanArray before it is turned into JSON,
        // so the value sent is an object that contains the array.
        Map planData = new HashMap();
        planData.put("courseplanArray", list);
        map.put("courseplandata", JsonUtils.parseMapToJson(planData));//学习规划

        showLoadingDialog();
        HttpHelper.get(MyUrl.UPLOAD_COURSE_PLAN, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // Fetches again so the tab shows the newly current course; the upload's response
                // body itself is only logged.
                getData(1);
                hideLoadingDialog();

                //保存切换后课程的subject_id到Const.subject_id，课程信息存入本地缓存
                Const.subject_id = userChangeCourseResponse.getMyCourseInfo().getValidCourseList().get(position).getSubject_id();
                CacheUtils.putString(MyApp.getmContext(), "SUBJECTCOURSE", JsonUtils.parseBeanToJson(userChangeCourseResponse.getMyCourseInfo().getValidCourseList().get(position)));
                //通知课程已切换
                EventBus.getDefault().post(new MyEBEvent(Const.SUBJECTID));
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(ActChangeCourse.this, error, Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ActChangeCourse.this, "切换失败", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Draws the chosen tab from the stored response, or requests the list first when no response
     * is stored, as when the first request failed or has not returned yet.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.changecourse_my:
                    if (userChangeCourseResponse == null)
                        getData(1);
                    else
                        initRcy(1);
                    break;
                case R.id.changecourse_overdue:
                    if (userChangeCourseResponse == null)
                        getData(2);
                    else
                        initRcy(2);
                    break;
            }
        }
    }
}
