/*
 * Resets a forgotten password using a phone number, a verification code and a new password.
 * getCode validates the phone number and requests a code. When a response arrives, it starts a
 * 60-second TimeCount that keeps the get-code view disabled and shows the seconds left.
 * resetPassword validates all fields and the password length, then posts the phone, the code and
 * the hashed password; the screen closes only when the response body is exactly "success". As in
 * ActChangePwd, each field's ActTextWatcher keeps flag equal to the number of filled fields and
 * enables confirm at three.
 */
package com.fenronia.feng.ui.activity.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MD5Utils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.EditTextWithDel;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActForgetPwd extends BaseActivity implements CancelAdapt{

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.regist_phone)
    EditTextWithDel regist_phone;
    @BindView(R.id.regist_etcode)
    EditTextWithDel regist_etcode;
    @BindView(R.id.regist_etpwd)
    EditTextWithDel regist_etpwd;

    @BindView(R.id.regist_getcode)
    TextView registTv;
    @BindView(R.id.regist_confirm)
    Button regist_confirm;

    /**
     * Number of the three watched fields that hold text, from 0 to 3. The watchers keep it in
     * step, and confirm is enabled when it reaches 3.
     */
    private int flag;
    /**
     * Latest countdown started by getCode. It is null until a code request gets a response, and
     * onDestroy cancels it.
     */
    private TimeCount timeCount;


    /**
     * Enter submits only from the password field, the last one in the form.
     */
    private void initData() {
        regist_phone.addTextChangedListener(new ActTextWatcher(regist_phone));
        regist_etcode.addTextChangedListener(new ActTextWatcher(regist_etcode));
        regist_etpwd.addTextChangedListener(new ActTextWatcher(regist_etpwd));
        regist_etpwd.setOnKeyListener(onKey);
    }
    /**
     * Acts on ACTION_DOWN only, so one key press submits once; returning false lets the field
     * handle the key normally. The button's state is not consulted, so resetPassword's checks are
     * what apply.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                resetPassword();
            }
            return false;
        }
    };
    /**
     * The get-code view is disabled while the countdown runs, so it reaches getCode again only
     * after TimeCount.onFinish re-enables it.
     */
    @OnClick({R.id.iv_back,R.id.regist_getcode,R.id.regist_confirm})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.regist_getcode://获取验证码
                getCode();
                break;
            case R.id.regist_confirm:
                resetPassword();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // The phone is checked for emptiness first and then with CommonUtils.isMobile, so an empty
        // field gets its own message instead of the format message.
        if (TextUtils.isEmpty(regist_phone.getText().toString())){
            ToastUtils.showToast(this,"请输入手机号");
            return;
        }else if (!CommonUtils.isMobile(regist_phone.getText().toString())){
            ToastUtils.showToast(this,"手机号格式不正确");
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", regist_phone.getText().toString());
        params.put("timestamp", Const.gettimestamp());
        // The countdown starts only in onResponse. After onFail or onError the get-code view stays
        // enabled, so the user can ask again at once.
        HttpHelper.post(MyUrl.getMobileIdentifyingCode, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--getcodeResponse==" + response);
                // 60000 ms counted in 1000 ms steps gives one onTick per second. Disabling
                // registTv blocks another request until onFinish. Each response builds a new
                // TimeCount, and only the newest is kept in timeCount.
                timeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
                timeCount.start();//开始计时
                registTv.setEnabled(false);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(ActForgetPwd.this,message);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG---e.getmessage==" + e.getMessage());
                ToastUtils.showToast(ActForgetPwd.this, "请求失败");
            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // Checks stop at the first failure. Only a badly formatted phone number also shakes the
        // phone field.
        if (TextUtils.isEmpty(regist_phone.getText().toString())) {
            ToastUtils.showToastShort(this,"手机号不能为空");
            return ;
        } else if (!CommonUtils.isMobile(regist_phone.getText().toString())){
            ToastUtils.showToastShort(this,"手机号格式不正确");
            regist_phone.setShakeAnimation();
            return;
        }else if (TextUtils.isEmpty(regist_etcode.getText().toString())){
            ToastUtils.showToastShort(this,"验证码不能为空");
            return;
        }else if (TextUtils.isEmpty(regist_etpwd.getText().toString())){
            ToastUtils.showToastShort(this,"密码不能为空");
            return;
        }
        // Only the length is checked here, from 6 to 16 characters inclusive: 5 characters is
        // rejected, 6 and 16 are accepted, and 17 is rejected.
        if (regist_etpwd.getText().toString().length()<6||regist_etpwd.getText().toString().length()>16){
            ToastUtils.showToastShort(this,"请输入6~16位字母或数字的密码");
            return;
        }
        // the server checks the code
        Map<Object, Object> params = new HashMap<>();
        // The code is sent as typed. Only the password is hashed, with Const.MD5Key put in front
        // of it as in ActChangePwd.
        params.put("mobile", regist_phone.getText().toString());
        params.put("identifying_code", regist_etcode.getText().toString());
        params.put("password", MD5Utils.encode(Const.MD5Key + regist_etpwd.getText().toString(), null));
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.post(MyUrl.BACK_PWD, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG---registerResponse==" + response);
                // Only a body that is exactly "success" counts. Any other body shows the failure
                // message and keeps the screen open so the user can correct the input.
                if (response.equals("success")) {
                    ToastUtils.showToast(ActForgetPwd.this, "修改成功");
                    ActForgetPwd.this.finish();
                } else {
                    ToastUtils.showToast(ActForgetPwd.this, "修改失败");
                }
            }

            @Override
            public void onFail(String message) {
                // The message is logged and then shown unchanged.
                LogUtils.e("TAG--registerError==" + message);
                ToastUtils.showToast(ActForgetPwd.this, message);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--registerError==" + e.getMessage());
                ToastUtils.showToast(ActForgetPwd.this, "请求失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown so that onTick and onFinish no longer update registTv
        // after the activity is gone. The null check covers a screen where no code request ever
        // got a response.
        if (timeCount!=null){
            timeCount.cancel();
        }

    }

    @Override
    protected void initViews() {
        // Binding must run first, because setting the title and adding the watchers both need the
        // bound views.
        ButterKnife.bind(this);
        titlename.setText("忘记密码");
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_forgetpwd;
    }


    /**
     * 判断是否能够点击确认按钮
     */
    private class ActTextWatcher implements TextWatcher {
        EditText editText;

        public ActTextWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Works as in ActChangePwd: a field with text is subtracted from flag before the edit and
         * added back in afterTextChanged if it still has text. Example: with phone and code filled
         * (flag 2), typing the first password character skips the decrement, then afterTextChanged
         * makes flag 3 and enables confirm.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (editText == regist_phone) {
                if (TextUtils.isEmpty(regist_phone.getText())) {
                    regist_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == regist_etcode) {
                if (TextUtils.isEmpty(regist_etcode.getText())) {
                    regist_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == regist_etpwd) {
                if (TextUtils.isEmpty(regist_etpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {


            // An emptied field disables confirm at once, and the button comes back only when flag
            // is at 3 again.
            if (editText == regist_phone) {//手机号
                if (TextUtils.isEmpty(regist_phone.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            if (editText == regist_etcode) {
                if (TextUtils.isEmpty(regist_etcode.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            if (editText == regist_etpwd) {
                if (TextUtils.isEmpty(regist_etpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            // Example: with all three fields filled, deleting one digit of the code gives 3→2
            // before the edit and 2→3 after it, so confirm stays enabled.
            if (flag == 3) {
                regist_confirm.setEnabled(true);
            }
        }
    }

    /**
     * Countdown that changes only the get-code view, registTv: its label during the wait, and its
     * label and enabled state at the end.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the fraction, so 59999 ms remaining shows 59.
            registTv.setText("重新发送（"+millisUntilFinished / 1000+"）");
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and re-enables the view, so a tap can reach getCode again.
            registTv.setText("获取验证码");
            registTv.setEnabled(true);
        }
    }
}
