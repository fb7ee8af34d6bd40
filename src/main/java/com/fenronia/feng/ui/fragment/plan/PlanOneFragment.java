/*
 * Shows and edits the user's course plan for one subject, whose id comes from the fragment
 * arguments. initViews sets up a non-refreshing XRecyclerView with a drag helper that starts
 * disabled, then getData fetches the plan unless no user is logged in. Tapping the change button
 * turns on drag and swipe for editing the order; tapping confirm turns them off and uploads the
 * adapter's current order through UpLoadPlan. Login and logout events arriving over EventBus
 * refetch the plan or show the not-logged-in notice.
 */
package com.fenronia.feng.ui.fragment.plan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.DragAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.CoursePlanData;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.PlanBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.interfaces.ItemDragHelperCallback;
import com.fenronia.feng.ui.activity.plan.ActCourseDetail;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MyHelper;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.AllAlertDialogMM;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 学习计划界面
 */
public class PlanOneFragment extends BaseFragment implements View.OnClickListener{

    private XRecyclerView chapter_rv;
    private TextView planSure, play_nologin;
    private TextView planTip, plan_tv_change;
    /**
     * Built anew on every successful fetch; it stays null until the first one, which the click
     * handlers check for.
     */
    private DragAdapter dragAdapter;
    private MyHelper myHelper;
    private int subject_id;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_one;
    }

    @Override
    protected void initViews(View view) {
        // Arguments must be present; PlanFragment passes 100, 200 or 300, and a missing key reads
        // as 0.
        subject_id = getArguments().getInt("subject_id");
        chapter_rv=view.findViewById(R.id.chapter_rv);
        plan_tv_change =view.findViewById(R.id.plan_tv_change);
        planTip = view.findViewById(R.id.plan_tv_tip);
        planSure = view.findViewById(R.id.plan_tv_sure);
        play_nologin = view.findViewById(R.id.play_nologin);
        // initViews runs again when the pager rebuilds this page's view
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh and load-more are both off; reloading happens through getData instead.
        chapter_rv.setPullRefreshEnabled(false);
        chapter_rv.setLoadingMoreEnabled(false);
        chapter_rv.setLayoutManager(manager);
        // Reordering stays off until the change button is tapped; a new helper is attached on each
        // view build.
        myHelper = new MyHelper(new ItemDragHelperCallback());
        myHelper.setEnableDrag(false);
        myHelper.setEnableSwipe(false);
        myHelper.attachToRecyclerView(chapter_rv);
        planSure.setOnClickListener(this);
        plan_tv_change.setOnClickListener(this);
        getData();

    }

    private void getData() {
        // -1 marks no logged-in user: the notice is shown and no request is made, so the list
        // keeps whatever adapter it already had.
        if (Const.uid == -1) {
            play_nologin.setVisibility(View.VISIBLE);
            return;
        }
        // The account, user and timestamp fields are also sent by UpLoadPlan; subject_id scopes
        // this fetch to the page's subject.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("subject_id", subject_id);
        HttpHelper.get(MyUrl.GET_COURSE_PLAN, params, new RequestListener() {
            @Override
            public void onResponse(String json) {
                LogUtils.e(json);
                final PlanBean planBean = JsonUtils.parseJsonToBean(json, PlanBean.class);
                // A response that does not parse leaves the current list and buttons untouched.
                if (planBean == null) {
                    return;
                }
                // With no courses there is nothing to reorder, so the change button is hidden.
                if (planBean.getSubjectCourseList().size() == 0) {
                    plan_tv_change.setVisibility(View.GONE);
                } else {
                    plan_tv_change.setVisibility(View.VISIBLE);
                }
                dragAdapter = new DragAdapter(getActivity(), planBean.getSubjectCourseList());
                dragAdapter.setOnShowClickItemListener(new DragAdapter.onShowClickItemListener() {
                    @Override
                    public void studyCourse(int is_study, final int postion) {
                        if (is_study != 1) {
                            AllAlertDialogMM dialog = new AllAlertDialogMM(getActivity());
                            dialog.builder().setTitle("去购买")
                                    .setNegativeButton("取消", null);
                            dialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getContext(), ActCourseDetail.class);
                                    intent.putExtra("subject_id",subject_id);
                                    // postion is looked up in the list of the response that built
                                    // this adapter.
                                    intent.putExtra("course_Id", Long.valueOf(planBean.getSubjectCourseList().get(postion).getCourse_id()));
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    }

                    @Override
                    public boolean isFocus() {
                        return false;
                    }
                });
                chapter_rv.setAdapter(dragAdapter);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(MyApp.getmContext(), "请求失败");
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(getActivity(),errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only in onDestroy keeps the subscription across view rebuilds, which is
        // why initViews checks before registering.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        // Login clears the notice and refetches; logout only shows the notice and leaves the
        // loaded list in place.
        switch (event.what) {
            case Const.LOGIN: //登录
                play_nologin.setVisibility(View.GONE);
                getData();
                break;
            case Const.LOGOUT://未登录
                play_nologin.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_tv_change:
                // Enters edit mode: drag and swipe turn on, the tip and confirm button are shown,
                // and the change button is hidden. Focus is pushed to the adapter only once a plan
                // has loaded.
                myHelper.setEnableDrag(true);
                myHelper.setEnableSwipe(true);
                planTip.setVisibility(View.VISIBLE);
                plan_tv_change.setVisibility(View.GONE);
                planSure.setVisibility(View.VISIBLE);
                if (dragAdapter != null) {
                    dragAdapter.setFocus(true);
                }
                break;
            case R.id.plan_tv_sure:
                // Leaving edit mode restores the buttons and disables the helper even when nothing
                // was loaded.
                planTip.setVisibility(View.INVISIBLE);
                plan_tv_change.setVisibility(View.VISIBLE);
                planSure.setVisibility(View.GONE);
                myHelper.setEnableDrag(false);
                myHelper.setEnableSwipe(false);
                // Before the plan has loaded there is no order to upload.
                if (dragAdapter != null) {
                    List<PlanBean.SubjectCourseListBean> data = dragAdapter.getData();
                    Log.e("data", new Gson().toJson(data));
                    dragAdapter.setFocus(false);
                    UpLoadPlan(data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the list order into index_no values and sends them with each course id and subject id.
     * For three courses in the order B, A, C, the payload lists B with 0, A with 1 and C with 2.
     */
    private void UpLoadPlan(List<PlanBean.SubjectCourseListBean> data) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        List<CoursePlanData> coursePlanList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CoursePlanData coursePlanData = new CoursePlanData();
            coursePlanData.setCourse_id(data.get(i).getCourse_id());
            coursePlanData.setIndex_no(i);
            coursePlanData.setSubject_id(data.get(i).getSubject_id());
            // Adding at i here is the same as appending, because i always equals the list's
            // current size.
            coursePlanList.add(i, coursePlanData);
        }
        LogUtils.e(new Gson().toJson(coursePlanList));
        Map<String, Object> map = new HashMap<>();
        map.put("courseplanArray", coursePlanList);
        // The whole plan travels as one JSON string parameter shaped {"courseplanArray":[...]},
        // serialized by Gson from CoursePlanData's fields.
        params.put("courseplandata", new Gson().toJson(map));
        HttpHelper.get(MyUrl.UPLOAD_COURSE_PLAN, params, new RequestListener() {
            @Override
            public void onResponse(String json) {
                // Success is only logged; the order on screen is already the one that was sent.
                LogUtils.e(json);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(MyApp.getmContext(), "请求失败");
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(MyApp.getmContext(), errorMsg);
            }
        });
    }
}
