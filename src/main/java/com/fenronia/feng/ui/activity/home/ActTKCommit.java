/*
 * Results screen shown after a test or exam. initViews styles two panels and copies the session
 * identifiers and the answered questions from the intent. getOtherInfo then requests the result
 * for answerscore_id, keeps the parsed CommitData in commitData and shows it through setData. From
 * here the user can open the ranking in ActRank, which needs commitData for the rank, or review
 * every question in ActTKDoExam using the themes list. The user can also ask TkDoManager for the
 * wrong-answer set and open the Intent it returns. The back button, the back key and retry all
 * close the screen.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.CommitData;
import com.fenronia.feng.bean.QuestionApp;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActTKCommit extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tkcommit_medal)
    TextView tkcommit_medal;
    @BindView(R.id.tk_rank_tv)
    TextView tkRankTv;
    @BindView(R.id.righttheme_num)
    TextView righttheme_num;
    @BindView(R.id.wrongtheme_num)
    TextView wrongtheme_num;
    @BindView(R.id.unable_num)
    TextView unable_num;
    @BindView(R.id.unanswer_num)
    TextView unanswer_num;
    @BindView(R.id.user_times)
    TextView user_times;
    @BindView(R.id.tkcommit_again)
    TextView tkcommitAgain;
    @BindView(R.id.tkcommit_lookerror)
    TextView tkcommitLookerror;
    @BindView(R.id.tkcommit_lookback)
    TextView tkcommitLookback;
    @BindView(R.id.tkcommit_share)
    TextView tkcommitShare;
    @BindView(R.id.tkcommit_cuewords)
    TextView tkcommit_cuewords;

    @BindView(R.id.tkcommit_ll)
    LinearLayout tkcommit_ll;
    @BindView(R.id.tkcommit_paiming)
    LinearLayout tkcommit_paiming;
    /**
     * Copied from the intent so they can be forwarded unchanged to ActRank and ActTKDoExam.
     */
    private int subject_id;
    private int channel_type;
    private int ken_id;
    private long course_id;
    /**
     * Id of the submitted answer sheet; both the result request and the wrong-answer request are
     * keyed by it.
     */
    private long answerscore_id;
    private int dooranalystype;
    /**
     * The questions as received in the intent; they are passed on only to the review-all screen.
     */
    private ArrayList<QuestionApp> themes;
    private int practise_type;
    private int answerthemes_num;
    /**
     * Stays null until the result response parses; rankClick refuses to continue while it is null.
     */
    private CommitData commitData;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The sizes passed to getShap are converted from dp to pixels first, 3dp and 0.5dp here.
        tkcommit_ll.setBackground(CommonUtils.getShap(0,DensityUtil.dip2px(this,3),DensityUtil.dip2px(this,0.5f),R.color._textline,R.color.kaoshi_bg,0,0));
        tkcommit_paiming.setBackground(CommonUtils.getShap(1,0,0,0,R.color.colorPrimary,0,0));
        Intent intent = getIntent();
        subject_id = intent.getIntExtra("subject_id", 0);
        channel_type = intent.getIntExtra("channel_type", 0);//考试模式
        ken_id = intent.getIntExtra("ken_id", 0);
        // course_id and practise_type default to -1 when the extra is absent, while the other ints
        // default to 0.
        course_id = intent.getLongExtra("course_id", -1);
        dooranalystype = intent.getIntExtra("dooranalystype", 0);//做题解析模式
        themes = (ArrayList<QuestionApp>) intent.getSerializableExtra("themes");
        practise_type = intent.getIntExtra("practise_type",-1);
        answerscore_id = getIntent().getLongExtra(Const.ANSWER_SCORE_id,0);
        answerthemes_num = getIntent().getIntExtra("answerthemes_num",0);
        getOtherInfo();
    }

    private void getOtherInfo() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("answerscore_id",answerscore_id);
        params.put("channel_type",channel_type);
        params.put("answerthemes_num",answerthemes_num);
        HttpHelper.get(MyUrl.GET_TESTRESULT, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e(result);
                // The whole body is parsed as CommitData; a null result returns early and leaves
                // the views with their layout values.
                commitData = JsonUtils.parseJsonToBean(result, CommitData.class);
                if (commitData == null) {
                    return;
                }
                setData();


            }
            @Override
            public void onFail(String result) {
                ToastUtils.showToast(ActTKCommit.this,result);
                }
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showToast(ActTKCommit.this, "请求失败");
                }
        });
    }

    private void setData() {
        // Appending "" turns each number into text; setText with a bare int would be read as a
        // string resource id.
        tkcommit_medal.setText(commitData.getScore()+"");
        tkRankTv.setText(commitData.getRanking()+"");
        righttheme_num.setText(commitData.getRighttheme_num()+"");
        wrongtheme_num.setText(commitData.getWrongtheme_num()+"");
        unable_num.setText(commitData.getUnable_num()+"");
        unanswer_num.setText(commitData.getUnanswer_num()+"");
        // The time spent is formatted by CommonUtils.getUserTimes rather than shown raw.
        user_times.setText(CommonUtils.getUserTimes(commitData.getUser_times()) +"");
        tkcommit_cuewords.setText(commitData.getCue_words());
    }

    @OnClick(R.id.tkcommit_back)
    public void onClick() {
        mfinish();
    }

    @OnClick(R.id.tkcommit_paiming)
    public void rankClick(){
        // The rank shown on the next screen comes from commitData, so the tap is refused with a
        // toast until the result has loaded.
        if (commitData==null){
            ToastUtils.showToast(this,"请稍后再试");
            return;
        }
        Intent intent = new Intent(this,ActRank.class);
        intent.putExtra(Const.COURSEID,course_id);
        intent.putExtra(Const.KENID,ken_id);
        intent.putExtra(Const.CHAPTERTYPE,channel_type);
        // ActRank reads this under the same "myrank" key and shows it in its header.
        intent.putExtra("myrank",commitData.getRanking());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key mfinish runs first, and then the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          mfinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void mfinish() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tkcommit;
    }

    @OnClick({R.id.tkcommit_again, R.id.tkcommit_lookerror, R.id.tkcommit_lookback, R.id.tkcommit_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retrying just closes this screen, returning to whatever launched it.
            case R.id.tkcommit_again:
                mfinish();
                break;
            case R.id.tkcommit_lookerror:
                // Type 2 ends up as the answerreport extra on the screen TkDoManager opens;
                // review-all below uses 1.
                getWrong(2);
                break;
            case R.id.tkcommit_lookback:
                // Review-all reopens ActTKDoExam with answerreport 1 and the original themes list,
                // plus the session identifiers and dooranalystype.
                Intent intent = new Intent(ActTKCommit.this, ActTKDoExam.class);
                intent.putExtra("answerreport", 1);
                intent.putExtra("themes", themes);
                intent.putExtra("subject_id", subject_id);
                intent.putExtra("practise_type", practise_type);
                intent.putExtra("course_id", course_id);
                intent.putExtra("channel_type", channel_type);
                intent.putExtra("ken_id", ken_id);
                intent.putExtra("dooranalystype", dooranalystype);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getWrong(final int type) {
        // Each callback hides the dialog first, so it closes on success, failure and error alike.
        showLoadingDialog();
        TkDoManager.getInstance().wrong(answerscore_id, channel_type,new TkDoManager.DoExamListener() {
            @Override
            public void onResponse(Intent intent) {
                hideLoadingDialog();
                // The Intent comes back from TkDoManager; the requested report type and the
                // session identifiers are added here before it is started.
                intent.putExtra("answerreport", type);
                intent.putExtra("subject_id", subject_id);
                intent.putExtra("practise_type", practise_type);
                intent.putExtra("course_id", course_id);
                intent.putExtra("channel_type", channel_type);
                intent.putExtra("ken_id", ken_id);
                startActivity(intent);
            }

            @Override
            public void onFail(String message) {
                hideLoadingDialog();
                ToastUtils.showToast(ActTKCommit.this,message);
            }

            @Override
            public void onError(String error) {
                hideLoadingDialog();
                ToastUtils.showToast(ActTKCommit.this, "请求失败");
            }
        });
    }
}
