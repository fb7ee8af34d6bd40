/*
 * Shows the settings of a chapter test or a mock exam before it begins, and starts it on request.
 * initViews reads the identifiers from the intent and picks the title and button text by
 * channel_type. It then calls getData, which fetches the test settings into startExamData and
 * fills in the question count, time limit and pass score. The start button waits until
 * startExamData is set, then asks TkDoManager to build the exam and opens the Intent that comes
 * back. A loading dialog is shown for the length of that call.
 */
package com.fenronia.feng.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.Course;
import com.fenronia.feng.bean.StartExamData;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.TkDoManager;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActStartExam extends BaseActivity implements CancelAdapt {

    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.startexam_start)
    Button startexam_start;
    @BindView(R.id.startexam_num)
    TextView startexam_num;
    @BindView(R.id.startexam_time)
    TextView startexam_time;
    @BindView(R.id.startexam_pass)
    TextView startexam_pass;

    private int ken_id;
    private String name;
    private long course_id;
    private int channel_type;
    /**
     * Stays null until getData's response parses; onClick treats a non-null value as the sign that
     * the settings have loaded.
     */
    private StartExamData startExamData;
    private int totalnum;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        ken_id = getIntent().getIntExtra(Const.KENID,0);
        name = getIntent().getStringExtra(Const.KENNAME);
        course_id = getIntent().getLongExtra(Const.COURSEID,0);
        channel_type = getIntent().getIntExtra(Const.CHAPTERTYPE,0);
        totalnum = getIntent().getIntExtra("totalnum",0);
        // The 3dp value is converted to pixels for the current screen density before it is handed
        // to getShap, along with the primary colour.
        startexam_start.setBackground(CommonUtils.getShap(0,DensityUtil.dip2px(this,3),0,0, R.color.colorPrimary,0,0));
        // Cached course JSON stored under "SUBJECTCOURSE"; only the mock-exam branch below reads
        // it, to get the subject name.
        String json = CacheUtils.getString(this, "SUBJECTCOURSE");
        // Channel 3 is the mock exam, and its title comes from the cached course's subject name
        // rather than from the intent's name. If nothing is cached, the title asks the user to log
        // in instead. Other channels use the intent name followed by a test suffix, so the name
        // "Ch1" gives "Ch1测试".
        if (channel_type == 3){//模拟考试
            startexam_start.setText("开始考试");
            if (!TextUtils.isEmpty(json)){
                Course c = JsonUtils.parseJsonToBean(json,Course.class);
                titlename.setText(c.getSubject_name()+"模拟考试");
            }else {
                titlename.setText("请先登录");
            }
        }else {
            titlename.setText(name+"测试");
            startexam_start.setText("开始测试");
        }
        getData();

    }

    private void getData() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num",Const.phone);
        params.put("user_id",Const.uid);
        params.put("timestamp",Const.gettimestamp());
        params.put("subject_id",Const.subject_id);
        params.put("course_id",course_id);
        // ken_id is sent only for channel types 1 and 2; for the mock exam (3) or any other type
        // it is left out of the request entirely.
        if (channel_type == 1 || channel_type == 2){
            params.put("ken_id",ken_id);
        }
        params.put("channel_type",channel_type);
        LogUtils.e("TAG-subject_id="+Const.subject_id+";course_id="+course_id
                +";ken_id="+ken_id+";channel_type="+channel_type);
        HttpHelper.get(MyUrl.GETTESTSETTINGINFO, params, new RequestListener() {
            @Override
            public void onResponse(String result) {
                LogUtils.e("TAG-gettestinforesponse="+result);
                // The settings sit under the "testSetting" field of the response, so that field is
                // pulled out first and then parsed into StartExamData.
                startExamData = JsonUtils.parseJsonToBean(JsonUtils.getFieldValue(result, "testSetting"), StartExamData.class);
                if (startExamData == null){
                    return;
                }
                // With zero questions a toast says so and returns early, leaving the time and
                // pass-score views unfilled; startExamData itself is already assigned.
                if (startExamData.getTesttheme_num()>0){
                    startexam_num.setText(startExamData.getTesttheme_num()+"道");
                }else {
                    Toast.makeText(MyApp.getmContext(),"没有题目",Toast.LENGTH_SHORT).show();
                    return;
                }

                startexam_time.setText(startExamData.getTest_time()+"分钟");
                startexam_pass.setText(startExamData.getPass_score()+"分");

            }

            @Override
            public void onFail(String result) {
                LogUtils.e("TAG-gettestinforonFail="+result);
                Toast.makeText(MyApp.getmContext(),result,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG-gettestinforonError="+e.getMessage());
                Toast.makeText(MyApp.getmContext(),"请求失败",Toast.LENGTH_SHORT).show();            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_start_exam;
    }

    @OnClick({R.id.startexam_start, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.startexam_start:
                // exam settings not loaded yet
                if (startExamData == null) {
                    Toast.makeText(ActStartExam.this, "请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The dialog is hidden in each of the three listener callbacks, so every outcome
                // of doExam dismisses it.
                showLoadingDialog();
                // The question count comes from the loaded settings; channel_type and ken_id are
                // passed through from the intent unchanged.
                TkDoManager.getInstance().doExam(0,0,
                       Const.subject_id,channel_type,1,startExamData.getTesttheme_num(),ken_id, new TkDoManager.DoExamListener() {
                            @Override
                            public void onResponse(Intent intent) {
                                startActivity(intent);
                                hideLoadingDialog();
                            }

                    @Override
                    public void onFail(String message) {

                                Toast.makeText(ActStartExam.this, message, Toast.LENGTH_SHORT).show();
                                hideLoadingDialog();
                    }

                            @Override
                            public void onError(String error) {
                                hideLoadingDialog();
                                Toast.makeText(ActStartExam.this, "获取数据失败", Toast.LENGTH_SHORT).show();

                            }
                        });
                break;
            default:
                break;
        }
    }
}
