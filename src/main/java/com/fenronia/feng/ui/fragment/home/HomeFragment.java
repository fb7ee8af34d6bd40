/*
 * Builds the home header: a course title, three server-supplied stat lines, a seven-entry
 * honeycomb menu and a free-trial button on tv4. initViews binds the views, registers with
 * EventBus and calls initData. initData shows the cached course and then calls getFreeData, whose
 * response can replace the title, Const.subject_id, course_id and the cache. A menu tap sends a
 * user whose Const.uid is -1 to ActLogin, and anyone else to an activity with extras. LOGIN,
 * LOGOUT, SUBJECTID and BUYSUCCESS events rerun initData until onDestroyView unbinds and
 * unregisters.
 */
package com.fenronia.feng.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.Course;
import com.fenronia.feng.bean.HomeFreeData;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.event.Event;
import com.fenronia.feng.ui.activity.home.ActStartExam;
import com.fenronia.feng.ui.activity.home.ChapterPracticeActivity;
import com.fenronia.feng.ui.activity.home.ChapterTestActivity;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.TvUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.HoneycombVView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.homeview)
    HoneycombVView homeview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Shared by every menu case; each case assigns a fresh Intent before starting it, so no extras
     * carry over between taps.
     */
    private Intent intent;
    /**
     * Filled from the cached course in initData or from the server response, and read only by the
     * mock-exam case; it stays 0 until one of them supplies it.
     */
    private long course_id;

    /**
     * Seven labels whose order matches positions 0 to 6 in the action switch below.
     */
    String[] tittles = new String[]{"章节练习", "章节测试", "学习新题", "不会试题", "我的收藏", "复习错题", "模拟考试"};


    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; without it onInteractEvent never receives
        // login or subject changes.
        EventBus.getDefault().register(this);
        // initData writes to tvTitle, so it must run after the binding above.
        initData();

        homeview.setOnActionListener(new HoneycombVView.ActionListener() {
            @Override
            public void onAction(int position) {
                // Every case checks login first. Apart from the mock exam, logged-in users reach
                // ChapterTestActivity with channel_type 2, 4, 5, 7 or 6 for positions 1, 5, 2, 3
                // and 4, or ChapterPracticeActivity for position 0.
                switch (position) {
                    case 0:
                        //章节练习
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            startActivity(new Intent(getActivity(), ChapterPracticeActivity.class));
                        }
                        break;
                    case 1:
                        //章节测试
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            intent = new Intent(getActivity(), ChapterTestActivity.class);
                            intent.putExtra("channel_type", 2);
                            startActivity(intent);
                        }
                        break;
                    case 5:
                        //复习错题
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            intent = new Intent(getActivity(), ChapterTestActivity.class);
                            intent.putExtra("channel_type", 4);
                            startActivity(intent);
                        }
                        break;
                    case 6:
                        //模拟考试
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            //专业不模拟考试
                            if ((Const.subject_id >= 200 && Const.subject_id < 221) ||
                                    (Const.subject_id > 225 && Const.subject_id < 300)) {
                                intent = new Intent(getActivity(), ChapterTestActivity.class);
                                intent.putExtra("channel_type", 2);
                                startActivity(intent);
                            } else {
                                //模拟考试
                                intent = new Intent(getContext(), ActStartExam.class);
                                // The exam gets KENID 0, chapter type 3, the current course_id and
                                // totalnum 100; course_id is 0 if neither the cache nor a response
                                // has set it yet.
                                intent.putExtra(Const.KENID, 0);//模拟考试
                                intent.putExtra(Const.CHAPTERTYPE, 3);
                                intent.putExtra(Const.COURSEID, course_id);
                                intent.putExtra("totalnum", 100);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 2:
                        //学习新题
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            intent = new Intent(getActivity(), ChapterTestActivity.class);
                            intent.putExtra("channel_type", 5);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        //不会试题
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            intent = new Intent(getActivity(), ChapterTestActivity.class);
                            intent.putExtra("channel_type", 7);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        //我的收藏
                        if (Const.uid == -1) {
                            startActivity(new Intent(getContext(), ActLogin.class));
                        } else {
                            intent = new Intent(getActivity(), ChapterTestActivity.class);
                            intent.putExtra("channel_type", 6);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        // getFreeData writes this key by serializing the response object, and it is read back here
        // as a Course. An empty or missing value leaves course_id and the title unchanged.
        String courseJson = CacheUtils.getString(getContext(), "SUBJECTCOURSE");
        if (!TextUtils.isEmpty(courseJson)) {
            Course course = JsonUtils.parseJsonToBean(courseJson, Course.class);
            course_id = course.getCourse_id();
            tvTitle.setText(course.getSubject_name());
        }
        // Runs after the cache step so a logged-out user sees the login prompt even when a course
        // is cached.
        if (Const.uid == -1) {
            tvTitle.setText("请先登录");
        }
        //获取首页免费体验题目
        getFreeData();
    }

    private void getFreeData() {
        //获取首页信息
        Map<Object, Object> param = new HashMap<>();
        // The account and user id are sent only together, and only when logged in with a non-empty
        // phone; the timestamp is always sent.
        if (Const.uid != -1 && !TextUtils.isEmpty(Const.phone)) {
            param.put("account_num", Const.phone);
            param.put("user_id", Const.uid);
        }
        param.put("timestamp", Const.gettimestamp());
        LogUtils.e("TAGsubject_id=" + Const.subject_id);
        HttpHelper.get(MyUrl.INDEXPAGECOUNT, param, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                // The reply can arrive after onDestroyView has unbound the views, which leaves the
                // fields below null.
                if (getView() == null) return;// 页面已销毁
                HomeFreeData homeFreeData = JsonUtils.parseJsonToBean(result, HomeFreeData.class);
                tv1.setText(TvUtils.Str2color("用户：" + homeFreeData.getIndexPageCountResponseVO().getUser_num(), "333333", 2));
                tv2.setText(TvUtils.Str2color("题目：" + homeFreeData.getIndexPageCountResponseVO().getTheme_num(), "333333", 2));
                tv3.setText(TvUtils.Str2color("更新：" + homeFreeData.getIndexPageCountResponseVO().getTheme_updatetime(), "333333", 2));
                // Only a non-empty subject name replaces the title, the global subject id,
                // course_id and the cached course; otherwise the cached values from initData stay
                // in effect.
                if (!TextUtils.isEmpty(homeFreeData.getIndexPageCountResponseVO().getSubject_name())) {
                    tvTitle.setText(homeFreeData.getIndexPageCountResponseVO().getSubject_name());
                    Const.subject_id = homeFreeData.getIndexPageCountResponseVO().getSubject_id();
                    course_id = homeFreeData.getIndexPageCountResponseVO().getCourse_id();
                    // The application context is used for the cache write.
                    CacheUtils.putString(MyApp.getmContext(), "SUBJECTCOURSE", JsonUtils.parseBeanToJson(homeFreeData.getIndexPageCountResponseVO()));
                }
            }

            // Failures leave the stat lines and title as they were.
            @Override
            public void onFail(String erroinfo) {

            }


            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }


    /**
     * Reached through the binding class's click listener on tv4.
     */
    @OnClick(R.id.tv4)
    public void freeTheme() {
        if (Const.uid == -1) {
            startActivity(new Intent(getActivity(), ActLogin.class));
        } else {
            // Each of the three callbacks below hides this dialog, so it closes on success,
            // failure or error.
            showLoadingDialog();
            // An unset subject id of -1 is passed as 0.
            TkDoManager.getInstance().doExam(1, 0, Const.subject_id == -1 ? 0 : Const.subject_id, 10,
                    1, 50, 0, new TkDoManager.DoExamListener() {
                        @Override
                        public void onResponse(Intent intent) {
                            hideLoadingDialog();
                            startActivity(intent);
                        }

                        @Override
                        public void onFail(String errinfo) {
                            hideLoadingDialog();
                            ToastUtils.showToast(getContext(), errinfo);
                        }

                        @Override
                        public void onError(String msg) {
                            hideLoadingDialog();
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_header_banner;
    }

    @Override
    protected void receiveEvent(Object event) {
        // The cast assumes every event delivered here is an Event; any other type throws
        // ClassCastException.
        Event myEvent = (Event) event;
        if (myEvent.type == Event.Type.REFRESH_ITEM || myEvent.type == Event.Type.SCROLL_TOP) {
        } else if (myEvent.type == Event.Type.REFRESH_LIST) {
        }
    }

    @Override
    protected String registerEvent() {
        return null;
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the network reply checks getView
        // first.
        unbinder.unbind();
        // Matches the register in initViews; EventBus allows only one registration of a subscriber
        // at a time, so each bind must be paired with this call.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because initData updates views. LOGIN, LOGOUT, SUBJECTID and
     * BUYSUCCESS all reload the header. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        switch (event.what) {
            case Const.LOGIN:
            case Const.BUYSUCCESS:
                initData();
                break;
            case Const.LOGOUT:
                initData();
                break;
            case Const.SUBJECTID:
                initData();
                break;

        }

    }
}
