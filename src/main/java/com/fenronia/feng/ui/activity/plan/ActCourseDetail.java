/*
 * Shows one course's detail page. It reads the subject id, course id and a display type from the
 * launching intent, then requests the course detail and the cart item count. When the detail
 * arrives, setData fills the header and initVp builds a two-page tab pager from it. Click handlers
 * send users with no login (Const.uid of -1) to ActLogin, open a shared CartDialog for buying or
 * adding to the cart, show recommended packages that open ActCoursePkDetail, or open ActCart.
 * courseDetailReponse stays null until getData's response is parsed, and the code that reads it
 * runs only after that.
 */
package com.fenronia.feng.ui.activity.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.TabAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.CourseDetailReponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.ui.fragment.plan.CourseIntroFragment;
import com.fenronia.feng.ui.fragment.plan.CourseOutlineFragment;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.CartDialog;
import com.fenronia.feng.weight.CoursePkgDialog;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import q.rorbin.badgeview.QBadgeView;

public class ActCourseDetail extends BaseActivity implements CancelAdapt {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.course_myDetail_tab)
    TabLayout course_myDetail_tab;
    @BindView(R.id.course_vp_detail)
    ViewPager course_vp_detail;
    @BindView(R.id.coursedetail_addcart)
    TextView coursedetail_addcart;
    @BindView(R.id.coursedetail_buy)
    TextView coursedetailBuy;
    /**
     * Tab titles and pages share an index: title 0 belongs to fragment 0.
     */
    List<String> list_title;
    List<Fragment> list_fragment;
    private CourseIntroFragment courseIntroFragment;//课程
    private CourseOutlineFragment courseOutlineFragment;//目录
    @BindView(R.id.coursedetail_prices)
    TextView coursedetail_prices;
    @BindView(R.id.coursedetail_name)
    TextView coursedetail_name;
    @BindView(R.id.coursedetail_foryoupk)
    TextView coursedetail_foryoupk;
    @BindView(R.id.top)
    ImageView top;
    @BindView(R.id.coursedetail_foryou_all)
    LinearLayout coursedetail_foryou_all;
    @BindView(R.id.course_detail_bottom)
    LinearLayout course_detail_bottom;
    @BindView(R.id.coursedetail_cart)
    TextView coursedetail_cart;
    /**
     * Reused by the click handlers for each activity they launch.
     */
    private Intent intent;
    private long course_id;
    private int subject_id;
    private CourseDetailReponse courseDetailReponse;
    private CartDialog cartDialog;
    private CoursePkgDialog coursePkgDIalog;
    /**
     * Copied from the intent; 1 hides the bottom purchase bar and the recommendation panel.
     */
    private int type;

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titlename.setText("课程详情");

        // Both ids fall back to -1 when the extra is absent; the course id is read as a long under
        // the key course_Id.
        subject_id = getIntent().getIntExtra("subject_id", -1);
        course_id = getIntent().getLongExtra("course_Id", -1);

        type = getIntent().getIntExtra("type", 0);
        
        Log.e("subject_id", subject_id + "");
        Log.e("course_id", course_id + "");
        // With type 1 the purchase buttons are never reachable, because the whole bottom bar is
        // gone.
        if(type==1){
            course_detail_bottom.setVisibility(View.GONE);
        }else {
            course_detail_bottom.setVisibility(View.VISIBLE);
        }
        getData();
        getNumber();
    }

    /**
     * Asks the server for the cart count and shows it as a badge on the cart button. Account and
     * user ids are sent only when logged in; the timestamp always is.
     */
    private void getNumber() {
        Map<Object, Object> params = new HashMap<>();
        if (Const.uid != -1) {
            params.put("account_num", Const.phone);
            params.put("user_id", Const.uid);
        }
        params.put("timestamp", Const.gettimestamp());

        HttpHelper.get(MyUrl.SHOP_NUM, params, new RequestListener() {
            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--courseDetailonFail=" + msg);
                Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--courseDetailonError=" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                // The body is read as a plain integer, e.g. "3" gives a badge of 3. Each response
                // binds a new badge view to the cart button.
                new QBadgeView(ActCourseDetail.this).bindTarget(coursedetail_cart).setBadgeNumber(Integer.valueOf(response));
            }

        });
    }


    /**
     * Sends the same login fields as getNumber, plus the subject and course ids taken from the
     * intent.
     */
    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        if (Const.uid != -1) {
            params.put("account_num", Const.phone);
            params.put("user_id", Const.uid);
        }
        params.put("timestamp", Const.gettimestamp());
        params.put("subject_id", subject_id);
        params.put("course_id", course_id);
        HttpHelper.get(MyUrl.GET_COURSE_DETAIL, params, new RequestListener() {
            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--courseDetailonFail=" + msg);
                Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--courseDetailonError=" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--courseDetailresponse=" + response);
                // The parsed bean is kept in a field, because setData, initVp and the click
                // handlers all read it.
                courseDetailReponse = JsonUtils.parseJsonToBean(response, CourseDetailReponse.class);
                setData();

            }
        });
    }

    private void setData() {
        // The response can arrive after the user has left; views are left alone once the activity
        // is finishing.
        if (isFinishing()) {
            return;
        }
        LogUtils.e(courseDetailReponse.getCourseDetail().getCourseInfo().getPic_path());
        Glide.with(this).load(courseDetailReponse.getCourseDetail().getCourseInfo().getPic_path()).into(top);
        // The price is shown after a fullwidth yen sign, e.g. 199 becomes ￥199.
        coursedetail_prices.setText("￥" + courseDetailReponse.getCourseDetail().getCourseInfo().getCourse_price());
        coursedetail_name.setText(courseDetailReponse.getCourseDetail().getCourseInfo().getCourse_name());
        // The panel is shown only when the type is not 1 and the list has at least one entry, and
        // it shows only the first package's name.
        if(type!=1&& courseDetailReponse.getCourseDetail().getRecommendCourses() != null&& courseDetailReponse.getCourseDetail().getRecommendCourses().size() > 0){
            coursedetail_foryou_all.setVisibility(View.VISIBLE);

            //推荐的套餐
            coursedetail_foryoupk.setText(courseDetailReponse.getCourseDetail().getRecommendCourses().get(0).getPackage_name());
        }else {
            coursedetail_foryou_all.setVisibility(View.GONE);
        }

        initVp();

    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /*加载viewpager*/
    private void initVp() {
        courseIntroFragment = new CourseIntroFragment();
        courseOutlineFragment = new CourseOutlineFragment();

        // One bundle is shared by both fragments, so each page gets the same subject id, detail
        // object and course id.
        Bundle bundle = new Bundle();
        bundle.putInt("subject_id", subject_id);
        bundle.putSerializable("coursedetail", courseDetailReponse.getCourseDetail());
        bundle.putLong("course_id", course_id);

        courseIntroFragment.setArguments(bundle);
        courseOutlineFragment.setArguments(bundle);
        list_title = new ArrayList<String>();
        list_title.add("课程介绍");
        list_title.add("课程大纲");

        list_fragment = new ArrayList<Fragment>();
        list_fragment.add(courseIntroFragment);
        list_fragment.add(courseOutlineFragment);

        course_myDetail_tab.setTabGravity(Gravity.FILL);
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        course_vp_detail.setAdapter(adapter);
        // Linking the tabs to the pager makes tab taps and swipes move together.
        course_myDetail_tab.setupWithViewPager(course_vp_detail);  //将TabLayout和course_vp_detail关联起来。
        course_vp_detail.setCurrentItem(0);
    }

    @OnClick({R.id.coursedetail_buy, R.id.coursedetail_addcart, R.id.coursedetail_foryou_all,R.id.coursedetail_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            // Logged-out users go to login first. Buy and add-to-cart both fill the shared dialog
            // with the same course name and image before showing it.
            case R.id.coursedetail_buy://立即购买
                if (Const.uid == -1) {
                    startActivity(new Intent(ActCourseDetail.this, ActLogin.class));
                    return;
                }
                // Nothing to buy until the course detail has arrived.
                if (courseDetailReponse == null) {
                    return;
                }
                // Built on first use and kept, so later clicks reuse the same dialog.
                if (cartDialog == null) {
                    cartDialog = new CartDialog(this);
                }
                cartDialog.setSubject_id(subject_id, 1, course_id, courseDetailReponse.getCourseDetail().getCourseInfo().getCourse_name(), courseDetailReponse.getCourseDetail().getCourseInfo().getPic_path());
                cartDialog.show();
                break;
            case R.id.coursedetail_addcart://加入购物车
                if (Const.uid == -1) {
                    startActivity(new Intent(ActCourseDetail.this, ActLogin.class));
                    return;
                }
                if (Const.uid == -1) {
                    startActivity(new Intent(ActCourseDetail.this, ActLogin.class));
                    return;
                }
                if (courseDetailReponse == null) {
                    return;
                }
                if (cartDialog == null) {
                    cartDialog = new CartDialog(this);
                }
                cartDialog.setSubject_id(subject_id, 1, course_id, courseDetailReponse.getCourseDetail().getCourseInfo().getCourse_name(), courseDetailReponse.getCourseDetail().getCourseInfo().getPic_path());

                cartDialog.show();
                break;
            case R.id.coursedetail_foryou_all://为你推荐
                // The listener is set again on every click, replacing the previous one.
                if (coursePkgDIalog == null) {
                    coursePkgDIalog = new CoursePkgDialog(this);
                }
                coursePkgDIalog.setData(courseDetailReponse.getCourseDetail().getRecommendCourses());
                coursePkgDIalog.show();

                coursePkgDIalog.setOnDialogSure(new CoursePkgDialog.DialogListener() {
                    @Override
                    public void onClick(int position) {
                        intent = new Intent(ActCourseDetail.this, ActCoursePkDetail.class);
                        intent.putExtra("subject_id", subject_id);
                        // position is an index into the same recommendation list the dialog was given.
                        intent.putExtra("coursepackage", courseDetailReponse.getCourseDetail().getRecommendCourses().get(position));
                        startActivity(intent);
                    }
                });
                break;
            // Only logged-in users can open the cart screen.
            case R.id.coursedetail_cart:
                if (Const.uid == -1) {
                    startActivity(new Intent(ActCourseDetail.this, ActLogin.class));
                    return;
                }
                intent = new Intent(this,ActCart.class);
                startActivity(intent);
                break;

            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_course_detail;
    }

}
