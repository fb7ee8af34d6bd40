/*
 * Handles registration on the forgot-password layout, retitled to 注册 with a password hint.
 * Get-code checks the phone locally and POSTs CHECK_MOBILE; only if that succeeds does it POST
 * getMobileIdentifyingCode with the same map. Confirm checks phone, code and password length, then
 * posts multipart. Success is judged by voc_code inside the response. The inner Listener gives
 * every request the same failure toast and error log.
 */
package com.fenronia.feng.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.RegisterFailBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MD5Utils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.EditTextWithDel;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 注册: phone (checked free), verification code, password. Same layout as 忘记密码.
 */
public class ActRegister extends BaseActivity implements CancelAdapt, View.OnClickListener {

    private EditTextWithDel regist_phone;
    private EditTextWithDel regist_etcode;
    private EditTextWithDel regist_etpwd;

    @Override
    protected int getLayoutId() {
        // Reuses the forgot-password layout, so the ids below come from that layout, not from a
        // layout of its own.
        return R.layout.act_forgetpwd;
    }

    @Override
    protected void initViews() {
        regist_phone = findViewById(R.id.regist_phone);
        regist_etcode = findViewById(R.id.regist_etcode);
        regist_etpwd = findViewById(R.id.regist_etpwd);
        regist_etpwd.setHint("请输入6~16位密码");
        ((TextView) findViewById(R.id.titlename)).setText("注册");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.regist_getcode).setOnClickListener(this);
        findViewById(R.id.regist_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.regist_getcode:
                checkMobile();
                break;
            case R.id.regist_confirm:
                register();
                break;
        }
    }

    /**
     * Returns false after showing the first problem found; callers stop on false.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(regist_phone.getText().toString())) {
            ToastUtils.showToastShort(this, "手机号不能为空");
            return false;
        } else if (!CommonUtils.isMobile(regist_phone.getText().toString())) {
            ToastUtils.showToastShort(this, "手机号格式不正确");
            regist_phone.setShakeAnimation();
            return false;
        }
        return true;
    }

    /**
     * 手机号未注册时获取验证码
     */
    private void checkMobile() {
        if (!checkPhone()) {
            return;
        }
        // The map is final so the nested callback can reuse it, and the code request therefore
        // carries the timestamp taken for the check request.
        final Map<Object, Object> params = new HashMap<>();
        params.put("mobile", regist_phone.getText().toString());
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.post(MyUrl.CHECK_MOBILE, params, new Listener() {
            @Override
            public void onResponse(String response) {
                // Reached only when CHECK_MOBILE succeeds. A failure in either request toasts the
                // server's message through Listener.onFail.
                HttpHelper.post(MyUrl.getMobileIdentifyingCode, params, new Listener() {
                    @Override
                    public void onResponse(String response) {
                        ToastUtils.showToastShort(ActRegister.this, "验证码已发送");
                    }
                });
            }
        });
    }

    private void register() {
        if (!checkPhone()) {
            return;
        } else if (TextUtils.isEmpty(regist_etcode.getText().toString())) {
            ToastUtils.showToastShort(this, "验证码不能为空");
            return;
        } else if (regist_etpwd.getText().length() < 6 || regist_etpwd.getText().length() > 16) {
            ToastUtils.showToastShort(this, "请输入6~16位字母或数字的密码");
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("mobile", regist_phone.getText().toString());
        params.put("identifying_code", regist_etcode.getText().toString());
        params.put("password", MD5Utils.encode(Const.MD5Key + regist_etpwd.getText().toString(), null));
        params.put("timestamp", Const.gettimestamp());
        // Unlike the other requests here, this one is sent as multipart.
        HttpHelper.postMultipart(MyUrl.REGISTER, params, new Listener() {
            @Override
            public void onResponse(String response) {
                RegisterFailBean bean = JsonUtils.parseJsonToBean(response, RegisterFailBean.class);
                // Even a successful HTTP reply can carry a refusal: only voc_code "0" closes the
                // page, and any other code toasts voc_error and keeps the form.
                if ("0".equals(bean.getVoc_code())) {
                    ToastUtils.showToast(ActRegister.this, "注册成功");
                    finish();
                } else {
                    ToastUtils.showToast(ActRegister.this, bean.getVoc_error());
                }
            }
        });
    }

    /**
     * Left abstract so each call supplies only onResponse, while failure and error handling stay
     * shared.
     */
    private abstract class Listener implements RequestListener {
        @Override
        public void onFail(String message) {
            ToastUtils.showToast(ActRegister.this, message);
        }

        @Override
        public void onError(Request request, Exception e) {
            LogUtils.e("TAG--registerError==" + e.getMessage());
        }
    }
}
