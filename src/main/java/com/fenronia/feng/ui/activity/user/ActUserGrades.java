/*
 * Lists the user's finished tests. A single GET is sent on opening, with the phone, user id and
 * timestamp. When the reply has entries they go to a UserGradesAdapter; otherwise the "no data"
 * view is shown.
 */
package com.fenronia.feng.ui.activity.user;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.UserGradesAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.UserGradesResponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 我的成绩: the user's finished tests.
 */
public class ActUserGrades extends BaseActivity implements CancelAdapt {

    private TextView nodata;
    private RecyclerView grades_rcy;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_grades;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titlename)).setText("我的成绩");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        nodata = findViewById(R.id.nodata);
        grades_rcy = findViewById(R.id.grades_rcy);
        grades_rcy.setLayoutManager(new LinearLayoutManager(this));
        // Draws a divider between the vertically stacked rows.
        grades_rcy.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Data is loaded only once, when the views are set up; there is no refresh.
        getData();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        // HttpHelper.get puts the params in the query string and, when voc_code is "0", passes
        // only voc_body to onResponse on the main thread.
        HttpHelper.get(MyUrl.MYEXAMLIST, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG-MYEXAMLISTresponse=" + response);
                UserGradesResponse grades = JsonUtils.parseJsonToBean(response, UserGradesResponse.class);
                // A reply that cannot be parsed, has no list or has an empty list shows the nodata
                // view and sets no adapter.
                if (grades != null && grades.getMyExamList() != null && grades.getMyExamList().size() > 0) {
                    nodata.setVisibility(View.GONE);
                    // Each successful reply gets a new adapter holding the response's own list.
                    grades_rcy.setAdapter(new UserGradesAdapter(ActUserGrades.this, grades.getMyExamList()));
                } else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                // onFail receives the server's voc_error text.
                Toast.makeText(ActUserGrades.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }
}
