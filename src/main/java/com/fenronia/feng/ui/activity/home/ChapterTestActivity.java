/*
 * Lists chapters for one channel, given by the "channel_type" extra, which defaults to 2. The
 * channel chooses the title and the endpoint: 2 uses GET_KENNUM, 5 uses GET_NEWKENTHEMESNUM, and
 * any other value uses GET_KENWRONGTHEMESNUM. chapterBean is set by the reply and read by the tap
 * handler for the course id and chapter. A tap on channel 2 opens ActStartExam directly. Any other
 * channel asks TkDoManager for questions and starts the Intent it returns.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.MMChapterXRvAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.ChapterBean;
import com.fenronia.feng.bean.KenListBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Chapter list of one channel ("channel_type"): 2 章节测试, 4 复习错题, 5 学习新题, 6 我的收藏,
 * 7 不会试题. Each chapter shows the count its channel means and opens that channel's questions.
 */
public class ChapterTestActivity extends BaseActivity implements CancelAdapt {

    private MMChapterXRvAdapter adapter;
    private ChapterBean chapterBean;
    private int channel_type;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chapter;
    }

    @Override
    protected void initViews() {
        // Values outside the listed ones fall through both ternaries. For example, 3 gets the 章节测试
        // title but the wrong-themes endpoint and the TkDoManager path in open.
        channel_type = getIntent().getIntExtra("channel_type", 2);
        String title = channel_type == 4 ? "复习错题" : channel_type == 5 ? "学习新题"
                : channel_type == 6 ? "我的收藏" : channel_type == 7 ? "不会试题" : "章节测试";
        ((TextView) findViewById(R.id.titlename)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RecyclerView rcy = findViewById(R.id.chapter_rcy);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list and fills it through addData once the reply arrives.
        adapter = new MMChapterXRvAdapter(new ArrayList<KenListBean>(), this);
        rcy.setAdapter(adapter);
        adapter.setOnItemClickListener(new MMChapterXRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                open(chapterBean.getKenList().get(position));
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
        // Channels 4, 6 and 7 all hit the same endpoint, and this parameter is the only thing that
        // tells them apart.
        params.put("channel_type", channel_type);
        String url = channel_type == 2 ? MyUrl.GET_KENNUM
                : channel_type == 5 ? MyUrl.GET_NEWKENTHEMESNUM : MyUrl.GET_KENWRONGTHEMESNUM;
        HttpHelper.get(url, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                chapterBean = JsonUtils.parseJsonToBean(result, ChapterBean.class);
                adapter.addData(chapterBean.getKenList());
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showToast(ChapterTestActivity.this, result);
            }

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(ChapterTestActivity.this, "请求失败");
            }
        });
    }

    private void open(KenListBean ken) {
        // Channel 2 goes to a start page without a request or loading dialog; the question total
        // comes from the chapter's themes_num.
        if (channel_type == 2) {
            Intent intent = new Intent(this, ActStartExam.class);
            intent.putExtra(Const.KENID, ken.getKen_id());
            intent.putExtra(Const.KENNAME, ken.getName());
            intent.putExtra(Const.COURSEID, chapterBean.getCourse_id());
            intent.putExtra(Const.CHAPTERTYPE, channel_type);
            intent.putExtra("totalnum", ken.getThemes_num());
            startActivity(intent);
            return;
        }
        // A single listener serves both TkDoManager calls below. Each callback hides the dialog
        // shown just before the call.
        TkDoManager.DoExamListener listener = new TkDoManager.DoExamListener() {
            @Override
            public void onResponse(Intent intent) {
                hideLoadingDialog();
                startActivity(intent);
            }

            @Override
            public void onError(String message) {
                hideLoadingDialog();
            }

            @Override
            public void onFail(String message) {
                // TkDoManager already toasts "没有题目"
                hideLoadingDialog();
                // The comparison uses the exact text, so only that precise message is left
                // untoasted here.
                if (!"没有题目".equals(message)) {
                    ToastUtils.showToast(ChapterTestActivity.this, message);
                }
            }
        };
        showLoadingDialog();
        if (channel_type == 5) {
            // Argument order differs between the two calls: this one takes course, channel,
            // subject, while wrongCollectionCanot takes course, subject, channel.
            TkDoManager.getInstance().newKenThemes(chapterBean.getCourse_id(), channel_type, Const.subject_id, 1, 100,
                    ken.getKen_id(), listener);
        } else {
            TkDoManager.getInstance().wrongCollectionCanot(chapterBean.getCourse_id(), Const.subject_id, channel_type, 1, 100,
                    ken.getKen_id(), listener);
        }
    }
}
