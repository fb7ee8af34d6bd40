/*
 * Lets a signed-in user type feedback of at most 128 characters and post it to the server.
 * initViews binds the views and attaches ActTextWatcher, which updates the length counter, trims
 * input past the cap and turns the commit button on or off. commit is reached through the button's
 * click handler; it checks the user and the text, sends the form, and closes the screen once the
 * server answers. CancelAdapt excludes the activity from AndroidAutoSize scaling.
 */
package com.fenronia.feng.ui.activity.user;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.DensityUtil;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActFeedBack extends BaseActivity implements CancelAdapt {
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.userfeedback_content)
    EditText userfeedback_content;
    @BindView(R.id.tv_xianzhi)
    TextView tv_xianzhi;
    @BindView(R.id.userfeedback_bg)
    RelativeLayout userfeedback_bg;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    /**
     * The watcher lowers this count when a change starts from non-empty text and raises it when a
     * change leaves non-empty text. An edit between two non-empty states therefore nets zero, and
     * only going from empty to non-empty lifts it, e.g. from 0 to 1 on the first typed character.
     */
    int flag=0;

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    /**
     * setBackground needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initViews() {
        // Must run before any bound field is used, and the next lines use them.
        ButterKnife.bind(this);
        titlename.setText("建议与反馈");
        userfeedback_content.addTextChangedListener(new ActTextWatcher(userfeedback_content));
        // Frames the input area with a drawable from CommonUtils.getShap, whose sizes are given in
        // dp and converted to pixels for this screen.
        userfeedback_bg.setBackground(CommonUtils.getShap(0, DensityUtil.dip2px(this,3), DensityUtil.dip2px(this,0.5f), R.color._9b9b9b,0,0,0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_feedback;
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void commit() {
		 // Without a user id the press does nothing and shows no message.
		 if (Const.uid == -1){
			 return;
		 }
        if (TextUtils.isEmpty(userfeedback_content.getText().toString())){
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The feedback text travels as a JSON string nested under userfeedbackdata, beside the
        // plain account, user id and timestamp fields.
        Map<Object, Object> map = new HashMap();
        map.put("account_num", Const.phone);
        map.put("user_id",Const.uid);
        map.put("timestamp",Const.gettimestamp());
        Map<Object, Object> feedbackData = new HashMap();

        feedbackData.put("feedback_content",userfeedback_content.getText().toString());
        map.put("userfeedbackdata", JsonUtils.parseMapToJson(feedbackData));

        // Each of the three callbacks hides this dialog again.
        showLoadingDialog();
        HttpHelper.post( MyUrl.UPLOADMYFEEDBACK, map, new RequestListener() {


            @Override
            public void onResponse(String s) {

                LogUtils.e("TAG--edituserinfo=" + s);
                hideLoadingDialog();
                Toast.makeText(ActFeedBack.this, "反馈成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(String msg) {
                hideLoadingDialog();
                Toast.makeText(ActFeedBack.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ActFeedBack.this, "反馈失败", Toast.LENGTH_SHORT).show();
                hideLoadingDialog();
            }
        });

    }

    /**
     * Tracks edits to the feedback field; the editText check makes it act only when it was built
     * for that field.
     */
    class ActTextWatcher implements TextWatcher {
        int newLength;
        public int mMaxLenth = 128;/*用于限制EditView输入个数*/
        EditText editText;

        public ActTextWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (editText == userfeedback_content) {
                // Gives the length the text will have once the change lands: current length minus
                // replaced characters plus inserted ones, e.g. 126 - 0 + 5 = 131 for a
                // five-character paste into 126 characters.
                newLength = userfeedback_content.length() - count + after;
                // Text that is empty before the change keeps the button off; otherwise the count
                // drops here and is given back in afterTextChanged if text remains.
                if (TextUtils.isEmpty(userfeedback_content.getText())) {
                    btn_commit.setEnabled(false);
                } else {
                    flag--;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (editText == userfeedback_content) {
                if (TextUtils.isEmpty(userfeedback_content.getText())) {
                    btn_commit.setEnabled(false);
                } else {
                    flag++;
                }


                // Over the cap, the characters over it are removed from just before the cursor. The
                // counter turns red and keeps its previous number.
                if (newLength > mMaxLenth) {
                    int selEndIndex = userfeedback_content.getSelectionEnd();
                    // With the cursor after a paste, 131 - 128 = 3 characters before it are cut.
                    // The delete re-enters this watcher, and that nested pass recomputes newLength
                    // as 128 and leaves flag unchanged.
                    editable.delete(selEndIndex - (newLength - mMaxLenth), selEndIndex);
                    tv_xianzhi.setTextColor(getResources().getColor(R.color.red));
                }else {
                    tv_xianzhi.setTextColor(getResources().getColor(R.color._9b9b9b));
                    tv_xianzhi.setText(newLength+"/"+mMaxLenth);
                }

            }

            // The button is turned on only here, and off only in the empty-text checks above.
            if (flag>=1) {
                btn_commit.setEnabled(true);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
