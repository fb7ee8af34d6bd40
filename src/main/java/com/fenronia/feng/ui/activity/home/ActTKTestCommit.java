/*
 * Shows the result after a practice set is submitted. initViews reads the answer record, channel,
 * course and chapter ids from the Intent. It then sends two independent GETs that share one
 * parameter map: one for score and counts, one for the user's ranking. myrank is written by the
 * ranking callback and read later when the rank button opens ActRank. The wrong-answers button
 * asks TkDoManager for this record's wrong questions and starts the Intent it returns.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.CommitData;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 解析模式（章节练习、新题等）交卷后的结果页：成绩、排名，可看排行和错题
 */
public class ActTKTestCommit extends BaseActivity implements CancelAdapt, View.OnClickListener {

    /**
     * Reads as 0 when the caller passed no extra, and that 0 is then sent to both requests.
     */
    private long answerscore_id;
    private int channel_type;
    private long course_id;
    private int ken_id;
    /**
     * Stays 0 until the ranking response arrives; a rank tap before that passes 0 to ActRank.
     */
    private int myrank;

    @Override
    protected int getLayoutId() {
        return R.layout.act_tkcommit;
    }

    @Override
    protected void initViews() {
        answerscore_id = getIntent().getLongExtra(Const.ANSWER_SCORE_id, 0);
        channel_type = getIntent().getIntExtra(Const.CHAPTERTYPE, 0);
        course_id = getIntent().getLongExtra(Const.COURSEID, 0);
        ken_id = getIntent().getIntExtra(Const.KENID, 0);
        findViewById(R.id.tkcommit_ll).setBackground(CommonUtils.getShap(0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 0.5f), R.color._textline, R.color.kaoshi_bg, 0, 0));
        findViewById(R.id.tkcommit_paiming).setBackground(CommonUtils.getShap(1, 0, 0, 0, R.color.colorPrimary, 0, 0));
        // Hidden here, and left out of the listener loop below, so they never react on this page.
        findViewById(R.id.tkcommit_lookback).setVisibility(View.GONE);
        findViewById(R.id.tkcommit_share).setVisibility(View.GONE);
        // tkcommit_back and tkcommit_again have no case of their own in onClick, so both fall to
        // the default branch and close the page.
        for (int id : new int[]{R.id.tkcommit_back, R.id.tkcommit_again, R.id.tkcommit_lookerror, R.id.tkcommit_paiming}) {
            findViewById(id).setOnClickListener(this);
        }

        // One map serves both requests. answerthemes_num falls back to 0 when the extra is absent.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("answerscore_id", answerscore_id);
        params.put("channel_type", channel_type);
        params.put("answerthemes_num", getIntent().getIntExtra("answerthemes_num", 0));
        // onError is empty, so a network error leaves the placeholders in place with no message.
        HttpHelper.get(MyUrl.getPractiseResult, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                CommitData commitData = JsonUtils.parseJsonToBean(result, CommitData.class);
                // Appending an empty string turns each numeric field into text for the TextView.
                setText(R.id.tkcommit_medal, commitData.getScore() + "");
                setText(R.id.righttheme_num, commitData.getRighttheme_num() + "");
                setText(R.id.wrongtheme_num, commitData.getWrongtheme_num() + "");
                setText(R.id.unable_num, commitData.getUnable_num() + "");
                setText(R.id.unanswer_num, commitData.getUnanswer_num() + "");
                setText(R.id.user_times, CommonUtils.getUserTimes(commitData.getUser_times()));
                setText(R.id.tkcommit_cuewords, commitData.getCue_words());
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showToast(ActTKTestCommit.this, result);
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
        HttpHelper.get(MyUrl.GET_RANKING, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                // The ranking reply is parsed with the same CommitData class, and only its ranking
                // value is used.
                myrank = JsonUtils.parseJsonToBean(result, CommitData.class).getRanking();
                setText(R.id.tk_rank_tv, myrank + "");
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Casts without a check, so every id passed here must belong to a TextView.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tkcommit_paiming:
                Intent intent = new Intent(this, ActRank.class);
                intent.putExtra(Const.COURSEID, course_id);
                intent.putExtra(Const.KENID, ken_id);
                intent.putExtra(Const.CHAPTERTYPE, channel_type);
                intent.putExtra("myrank", myrank);
                startActivity(intent);
                break;
            case R.id.tkcommit_lookerror:
                // Both the error and failure callbacks are empty, so a failed lookup gives the
                // user no feedback.
                TkDoManager.getInstance().wrong(answerscore_id, channel_type, new TkDoManager.DoExamListener() {
                    @Override
                    public void onResponse(Intent intent) {
                        // Marks the opened question screen with answerreport 2 before starting it.
                        intent.putExtra("answerreport", 2);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
                break;
            // Covers back and again, the two other ids registered in initViews.
            default:
                finish();
                break;
        }
    }
}
