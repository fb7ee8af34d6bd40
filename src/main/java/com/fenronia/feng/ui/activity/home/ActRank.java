/*
 * Shows a ranking list for one test. initViews reads the course, ken and channel identifiers and
 * the caller's own rank from the launching intent. It shows that rank in the header's confirm text
 * and then calls getData. getData sends a GET with the shared account fields from Const and the
 * three identifiers. The response is parsed as a JSON list of RankData and handed to setAdapter,
 * while a failure only shows a toast and leaves the list empty.
 */
package com.fenronia.feng.ui.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.RankAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.RankData;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActRank extends BaseActivity implements CancelAdapt{

    @BindView(R.id.rank_rcy)
    RecyclerView rank_rcy;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Each of these is filled from an intent extra in initViews and defaults to 0 when the extra
     * is absent; getData sends them unchanged.
     */
    private long course_id;
    private int ken_id;
    private int channel_type;
    /**
     * The rank comes in from the results screen under the key "myrank" and is only displayed,
     * never sent to the server.
     */
    private int myrank;

    @Override
    protected int getLayoutId() {
        return R.layout.act_rank;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        course_id = getIntent().getLongExtra(Const.COURSEID,0);
        ken_id = getIntent().getIntExtra(Const.KENID,0);
        channel_type = getIntent().getIntExtra(Const.CHAPTERTYPE,0);
        myrank = getIntent().getIntExtra("myrank",0);

        titlename.setText("TOP30");
        confirm.setVisibility(View.VISIBLE);
        // The int is joined to the label by string concatenation, so a missing extra shows 0.
        confirm.setText("我的排名:"+myrank);
        getData();
    }

    private void getData() {
        Map<Object,Object> params = new HashMap<>();
        params.put("account_num",Const.phone);
        params.put("user_id",Const.uid);
        params.put("timestamp",Const.gettimestamp());
        params.put("subject_id",Const.subject_id);
        params.put("course_id",course_id);
        params.put("ken_id",ken_id);
        params.put("channel_type",channel_type);


        HttpHelper.get(MyUrl.GET_TEST_RANKING, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                // A null body returns before setAdapter, so the RecyclerView keeps no adapter and
                // shows nothing.
                if (result==null){
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic List<RankData> type at
                // runtime, so the JSON array parses into RankData elements.
                setAdapter((ArrayList<RankData>) JsonUtils.parseJsonToList(result, new TypeToken<List<RankData>>() {}.getType()));
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showToast(ActRank.this,result);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(ActRank.this, "请求失败");
                }
        });
    }

    private void setAdapter(List<RankData> rankDatas) {
        // The layout manager and the adapter are set together here, because RecyclerView lays out
        // nothing until both exist.
        rank_rcy.setLayoutManager(new LinearLayoutManager(this));
        rank_rcy.setAdapter(new RankAdapter(this,rankDatas));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
