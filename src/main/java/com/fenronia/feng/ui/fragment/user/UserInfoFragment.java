/*
 * Runs the user profile tab. The name and avatar come from a cached JSON user record, and two
 * badge counts come from a network request made on resume when a user id and phone are set.
 * EventBus events posted elsewhere redraw the profile on login, logout or profile edits; the
 * fragment subscribes when its views are set up and unsubscribes when the view is torn down. Every
 * tappable row sends a logged-out user to the login screen. Otherwise each row opens its own
 * screen, except the share row, which posts a share event instead.
 */
package com.fenronia.feng.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.BacklogInfoResponse;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.User;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.ui.activity.user.ActChangeCourse;
import com.fenronia.feng.ui.activity.user.ActFeedBack;
import com.fenronia.feng.ui.activity.user.ActOrders;
import com.fenronia.feng.ui.activity.user.ActUserCenter;
import com.fenronia.feng.ui.activity.user.ActUserGrades;
import com.fenronia.feng.ui.activity.user.ActUserJifen;
import com.fenronia.feng.ui.activity.user.ActUserMessage;
import com.fenronia.feng.ui.activity.user.ContactUsActivity;
import com.fenronia.feng.ui.activity.user.PlanActivity;
import com.fenronia.feng.ui.activity.user.QuestionActivity;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.user_grades)
    TextView user_grades;

    @BindView(R.id.user_avatar)
    ImageView user_avatar;

    @BindView(R.id.user_name)
    TextView user_name;

    /**
     * Badge for the unpaid order count from the backlog request; set to "0" on logout.
     */
    @BindView(R.id.user_notpaid)
    TextView user_notpaid;

    /**
     * Badge for the new message count from the backlog request; set to "0" on logout.
     */
    @BindView(R.id.user_newmsgs)
    TextView user_newmsgs;

    @BindView(R.id.user_lianxi)
    TextView user_lianxi;

    @BindView(R.id.user_que)
    TextView userQue;

    @BindView(R.id.study_plan)
    TextView studyPlan;

    @Override
    protected void initViews(View view) {
        // onCreateView binds this fragment too, and only the Unbinder from that call is kept for
        // onDestroyView.
        ButterKnife.bind(this, view);
        // Registration happens in initViews and unregistration in onDestroyView, so no event
        // arrives after the bound views are nulled.
        EventBus.getDefault().register(this);
        // A uid of -1 marks a logged-out user throughout this class; any other value draws the
        // profile from the cached record.
        if (Const.uid == -1) {
            initData(false);
        } else {
            initData(true);
        }
    }

    /**
     * Requests the backlog counts for the current account, sending the cached phone, the user id
     * and a timestamp from Const as query parameters. Only onResponse acts on the reply.
     */
    private void initMsg() {
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.get(MyUrl.GETBACKLOGINFO, params, new RequestListener() {
            @Override
            public void onFail(String message) {

            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--GETBACKLOGINFO=" + response);
                // A null parse result leaves both badges at their previous values; failures and
                // errors are ignored the same way, so stale counts can stay on screen. An answer
                // after onDestroyView has no views to write.
                BacklogInfoResponse backlogInfoResponse = JsonUtils.parseJsonToBean(response, BacklogInfoResponse.class);
                if (backlogInfoResponse != null && user_notpaid != null) {
                    // Appending "" turns the count into text. If the count is an int, passing it
                    // straight to setText would treat it as a resource id; with the concatenation
                    // a count of 3 shows as "3".
                    user_notpaid.setText(backlogInfoResponse.getBacklogInfoResponse().getNotpaid_num() + "");
                    user_newmsgs.setText(backlogInfoResponse.getBacklogInfoResponse().getNewmsgs_num() + "");
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    /**
     * Refreshes the badges each time the tab comes back to the foreground. It does so only when
     * logged in and a phone is cached, since both go into the request; otherwise the badges keep
     * their last text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(Const.uid != -1){
            if(!TextUtils.isEmpty(Const.phone))
                initMsg();
        }
    }

    /**
     * MAIN delivery runs this on the UI thread even when the event is posted from a background
     * thread, so the views can be written directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent me) {
        // LOGIN and EDITUSERINFO both redraw the logged-in profile. LOGOUT also resets both badges
        // to "0" because initData does not touch them. Any other code is ignored.
        switch (me.what) {
            case Const.LOGIN:
                initData(true);
                break;
            case Const.LOGOUT:
                // back to the logged-out view
                initData(false);
                user_notpaid.setText("0");
                user_newmsgs.setText("0");
                break;
            case Const.EDITUSERINFO:
                initData(true);
                break;
        }
    }

    /**
     * Redraws the name and avatar only; the badges are left alone. With islogin true, the cached
     * USERINFO JSON is parsed into a User for its nickname and small picture path. An empty cache
     * falls back to the same placeholder name and circle-cropped default icon as the logged-out
     * branch.
     */
    private void initData(boolean islogin) {
        if(islogin){
            String info = CacheUtils.getString(getContext(), "USERINFO");
            if(TextUtils.isEmpty(info)){
                user_name.setText("未登录");
                Glide.with(getContext()).load(R.mipmap.user_myxx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_avatar);
            }else {
                // The cached text must parse into a User here, because the result is used without
                // a null check.
                User user = JsonUtils.parseJsonToBean(info,User.class);
                user_name.setText(user.getNickname());
                // Remote avatars take their load options from CommonUtils.requestOptionhead, while
                // the local default icon uses an explicit CircleCrop.
                Glide.with(getContext()).load(user.getSmallpic_path()).apply(CommonUtils.requestOptionhead).into(user_avatar);
            }
        }else{
            user_name.setText("未登录");
            Glide.with(getContext()).load(R.mipmap.user_myxx).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_avatar);
        }
    }

    /**
     * One handler serves eleven rows, matched by view id. Each case first sends a logged-out user
     * to ActLogin; study_plan is handled separately by onViewClicked.
     */
    @OnClick({R.id.user_grades, R.id.user_lianxi,
            R.id.user_user, R.id.user_ordernopay, R.id.user_myorder, R.id.user_share, R.id.user_message, R.id.user_jifen, R.id.user_feedback, R.id.user_changecourse, R.id.user_que})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.user_grades:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActUserGrades.class));
                }
                break;

            case R.id.user_lianxi:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ContactUsActivity.class));
                }
                break;

            case R.id.user_que:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), QuestionActivity.class));
                }
                break;

            case R.id.user_ordernopay:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    Intent intent = new Intent(getContext(), ActOrders.class);
                    // fromType 1 is the only difference from the user_myorder case, which starts
                    // ActOrders with no extra.
                    intent.putExtra("fromType", 1);
                    startActivity(intent);
                }
                break;

            case R.id.user_myorder:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActOrders.class));
                }
                break;

            case R.id.user_message:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActUserMessage.class));
                }
                break;

            case R.id.user_jifen:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActUserJifen.class));
                }
                break;

            case R.id.user_feedback:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActFeedBack.class));
                }
                break;

            case R.id.user_changecourse:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActChangeCourse.class));
                }
                break;

            case R.id.user_share:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    // sharing is done by the subscriber of Const.SHARE
                    EventBus.getDefault().post(new MyEBEvent(Const.SHARE));
                }
                break;

            case R.id.user_user:
                if (Const.uid == -1) {
                    startActivity(new Intent(getContext(), ActLogin.class));
                } else {
                    startActivity(new Intent(getContext(), ActUserCenter.class));
                }
                break;
        }
    }

    /**
     * Layout for this tab. Every id bound by the fragment must exist in it, because each lookup in
     * the binding class is required and throws when the view is missing.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    /**
     * Holds the binding made in onCreateView; onDestroyView calls it to clear the bound fields and
     * listeners.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view, which is bound before it is returned so the
        // fields are set as soon as the view exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() throws IllegalStateException if called twice, so this must run exactly once per
        // bind in onCreateView. Unregistering here pairs with register() in initViews.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Routed here rather than to onClick, with the same login check before opening PlanActivity.
     */
    @OnClick(R.id.study_plan)
    public void onViewClicked() {
        if (Const.uid == -1) {
            startActivity(new Intent(getContext(), ActLogin.class));
        } else {
            startActivity(new Intent(getContext(), PlanActivity.class));
        }
    }
}
