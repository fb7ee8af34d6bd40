/*
 * Shows the contents of one course package: it reads the subject id and the chosen package from
 * the launching intent, asks the server for that package's detail, then fills in the name, the
 * price and the list of courses. The parsed response is kept in a field that the list's item
 * clicks and the buy button both read, so both act only after a successful request. Tapping a
 * course opens its detail screen. Tapping buy sends a signed-out user to login, or else opens a
 * reused cart dialog for the whole package.
 */
package com.fenronia.feng.ui.activity.plan;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.CoursePkAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.CourseDetailReponse;
import com.fenronia.feng.bean.CoursePkDetailReponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.login.ActLogin;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.CartDialog;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActCoursePkDetail extends BaseActivity implements CancelAdapt {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.coursepk_price)
    TextView coursepk_price;
    @BindView(R.id.coursepk_save)
    TextView coursepk_save;
    @BindView(R.id.coursepk_name)
    TextView coursepk_name;
    @BindView(R.id.coursepk_content)
    RecyclerView coursepk_content;

    /**
     * Subject id from the launching intent, or -1 when the extra is absent; it is sent with the
     * detail request and passed on to the course screen and the cart dialog.
     */
    private int subject_id;
    /**
     * Package chosen on the previous screen; its package id and price id pick which detail the
     * server returns, and its package id is also handed to the cart dialog.
     */
    private CourseDetailReponse.Data.ReCommendCourse coursepackage;
    private CoursePkAdapter coursePkAdapter;
    private Intent intent;
    private CartDialog cartDialog;
    /**
     * Holds the last successful detail response and stays null until then, which the buy handler
     * checks before it builds the dialog.
     */
    private CoursePkDetailReponse coursePkDetailReponse;

    @Override
    protected int getLayoutId() {
        return R.layout.act_coursepk_detail;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titlename.setText("套餐详情");
        subject_id = getIntent().getIntExtra("subject_id", -1);
        coursepackage = (CourseDetailReponse.Data.ReCommendCourse) getIntent().getSerializableExtra("coursepackage");
        coursepk_content.setLayoutManager(new LinearLayoutManager(this));
        coursepk_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //初始化课程详情
        getData();
    }

    /**
     * Builds the query and sends the detail request; the response is stored in the field before
     * setData runs, because setData and the click handlers read it from there.
     */
    private void getData() {
        Map<Object, Object> map = new HashMap<>();
        // -1 marks a signed-out user, so the account and user id are added only when signed in;
        // the package detail is still requested without them.
        if (Const.uid != -1) {
            map.put("account_num", Const.phone);
            map.put("user_id", Const.uid);
        }
        map.put("timestamp", Const.gettimestamp());
        map.put("subject_id", subject_id);
        map.put("coursepackage_id", coursepackage.getCoursepackage_id());
        map.put("price_id", coursepackage.getPrice_id());

        HttpHelper.get(MyUrl.GETPACKAGECOURSEDETAIL, map, new RequestListener() {
            @Override
            public void onResponse(String response) {
                // An unparsable response or one without the package detail is not kept, so the
                // screen and the buy click see no detail at all.
                CoursePkDetailReponse parsed = JsonUtils.parseJsonToBean(response, CoursePkDetailReponse.class);
                if (parsed == null || parsed.getPackageCoursesDetail() == null) {
                    return;
                }
                coursePkDetailReponse = parsed;
                setData();
                LogUtils.e("TAG--courseDetailresponse=" + response);

            }

            @Override
            public void onFail(String error) {
                LogUtils.e("TAG--courseDetailonFail=" + error);
                // A failure shows only as a toast; the screen keeps its unfilled layout and the
                // buy button still does nothing.
                Toast.makeText(ActCoursePkDetail.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--courseDetailonError=" + e.getMessage());
                Toast.makeText(ActCoursePkDetail.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a new list adapter from the stored response each time it is called; the item listener
     * looks items up by position in that same stored list.
     */
    private void setData() {
        coursepk_name.setText(coursePkDetailReponse.getPackageCoursesDetail().getCoursePackageInfo().getPackage_name());
        // The server's price is shown after a yuan sign, so a value of 199 appears as ￥199.
        coursepk_price.setText("￥" + coursePkDetailReponse.getPackageCoursesDetail().getCoursePackageInfo().getCourse_price());

        coursePkAdapter = new CoursePkAdapter(this, coursePkDetailReponse.getPackageCoursesDetail().getCourseItems());
        coursepk_content.setAdapter(coursePkAdapter);
        coursePkAdapter.setOnItemClickListener(new CoursePkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tapped item opens the course detail screen for that item's course id, with the
                // package's subject id and type 1, not the type 2 the cart dialog gets for the
                // package.
                Intent intent = new Intent(ActCoursePkDetail.this, ActCourseDetail.class);
                intent.putExtra("subject_id", subject_id);
                intent.putExtra("type", 1);
                LogUtils.e("TAGcourse_Id=" + coursePkDetailReponse.getPackageCoursesDetail().getCourseItems().get(position).getCourse_id());
                intent.putExtra("course_Id", coursePkDetailReponse.getPackageCoursesDetail().getCourseItems().get(position).getCourse_id());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.coursepk_buy)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coursepk_buy:
                if (Const.uid == -1) {//未登录
                    startActivity(new Intent(ActCoursePkDetail.this, ActLogin.class));
                } else {//已登录
                    // The dialog reads coursePkDetailReponse, so a tap before the detail request
                    // succeeds does nothing.
                    if (coursePkDetailReponse == null) {
                        break;
                    }
                    // The dialog is created on the first tap and then reused; setSubject_id
                    // updates its data before each show.
                    if (cartDialog == null) {
                        cartDialog = new CartDialog(this);
                    }
                    // Type 2 is passed for a package purchase.
                    cartDialog.setSubject_id(subject_id, 2, coursepackage.getCoursepackage_id(),
                            coursePkDetailReponse.getPackageCoursesDetail().getCoursePackageInfo().getPackage_name(),
                            coursePkDetailReponse.getPackageCoursesDetail().getCoursePackageInfo().getPic_path());
                    cartDialog.show();
                }
                break;
        }
    }


}
