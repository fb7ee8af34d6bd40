/*
 * Lists the chapters of the current subject for channel 1 and opens a chapter's questions on tap.
 * getData runs once from initViews; its reply is stored in chapterBean, and its chapter list is
 * handed to the adapter. The click handler reads the same chapterBean by position. Rows exist only
 * after that reply, so a tap always finds chapterBean set. doExam shows a loading dialog, asks
 * TkDoManager for the chapter's questions, and starts the Intent it returns.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.ChapterXRvAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.ChapterBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 章节练习: the chapters of the current course with their question counts; a chapter opens its
 * questions (channel 1).
 */
public class ChapterPracticeActivity extends BaseActivity implements CancelAdapt {

    private ChapterXRvAdapter adapter;
    private ChapterBean chapterBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chapter;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.titlename)).setText("章节练习");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView rcy = findViewById(R.id.chapter_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Created with no list; rows appear only when the response calls addData.
        adapter = new ChapterXRvAdapter(null, this);
        rcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChapterXRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position indexes chapterBean's kenList, the same list given to addData, so a
                // row and its chapter id line up.
                doExam(chapterBean.getKenList().get(position).getKen_id());
            }
        });
        getData();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("subject_id", Const.subject_id);
        // Channel 1 is fixed here, unlike ChapterTestActivity, which takes the channel from its
        // Intent.
        params.put("channel_type", 1);
        HttpHelper.get(MyUrl.GET_KENNUM, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                chapterBean = JsonUtils.parseJsonToBean(result, ChapterBean.class);
                adapter.addData(chapterBean.getKenList());
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showToast(ChapterPracticeActivity.this, result);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(ChapterPracticeActivity.this, "请求失败");
            }
        });
    }

    private void doExam(int ken_id) {
        showLoadingDialog();
        // Channel 1 and the tapped chapter id are passed along with fixed arguments. Each of the
        // three callbacks hides the dialog, so it never stays up after an answer.
        TkDoManager.getInstance().doExam(1, 0, Const.subject_id, 1, 1, 100, ken_id, new TkDoManager.DoExamListener() {
            @Override
            public void onResponse(Intent intent) {
                hideLoadingDialog();
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                // Errors only close the dialog; failures below also toast the server message.
                hideLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                ToastUtils.showToast(ChapterPracticeActivity.this, message);
            }
        });
    }
}
