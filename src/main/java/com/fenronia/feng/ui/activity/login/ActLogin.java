/*
 * Handles login. The phone and password are checked locally, then the phone and hashed password
 * are POSTed. On success the user and subject course are stored in Const statics and in the cache,
 * a LOGIN event is posted, and the screen closes. The register and forgot-password links just open
 * their activities.
 */
package com.fenronia.feng.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.LoginResponseVO;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MD5Utils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.EditTextWithDel;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 登录: phone and password; links to 注册 and 忘记密码.
 */
public class ActLogin extends BaseActivity implements CancelAdapt, View.OnClickListener {

    private EditTextWithDel login_phone;
    private EditTextWithDel login_pwd;

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    protected void initViews() {
        login_phone = findViewById(R.id.login_phone);
        login_pwd = findViewById(R.id.login_pwd);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.login_confirm).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        findViewById(R.id.login_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.login_confirm:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, ActRegister.class));
                break;
            case R.id.login_forget:
                startActivity(new Intent(this, ActForgetPwd.class));
                break;
        }
    }

    private void login() {
        final String phone = login_phone.getText().toString();
        // Checks run in order: empty phone, phone format (with a shake), then empty password. The
        // first failure toasts and stops, and the password length is not checked here.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToastShort(this, "手机号不能为空");
            return;
        } else if (!CommonUtils.isMobile(phone)) {
            ToastUtils.showToastShort(this, "手机号格式不正确");
            login_phone.setShakeAnimation();
            return;
        } else if (TextUtils.isEmpty(login_pwd.getText().toString())) {
            ToastUtils.showToastShort(this, "密码不能为空");
            return;
        }
        Map<Object, Object> logParam = new HashMap<>();
        logParam.put("mobile", phone);
        // The password is sent as MD5Utils.encode of Const.MD5Key followed by the typed text.
        // ActRegister hashes it the same way, so the two must stay matched or stored passwords
        // will not match.
        logParam.put("password", MD5Utils.encode(Const.MD5Key + login_pwd.getText().toString(), null));
        logParam.put("timestamp", Const.gettimestamp());
        HttpHelper.post(MyUrl.loginValidation, logParam, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--loginResponse==" + response);
                LoginResponseVO.Data data = JsonUtils.parseJsonToBean(response, LoginResponseVO.class).getLoginResponseVO();
                // The Const statics are set before the event is posted, so subscribers reacting to
                // LOGIN already see the new uid, phone and subject_id.
                Const.uid = data.getUser().getUser_id();
                Const.phone = data.getUser().getMobile();
                CacheUtils.putString(ActLogin.this, "USERINFO", JsonUtils.parseBeanToJson(data.getUser()));
                Const.subject_id = data.getSubjectCourse().getSubject_id();
                CacheUtils.putString(ActLogin.this, "SUBJECTCOURSE", JsonUtils.parseBeanToJson(data.getSubjectCourse()));
                EventBus.getDefault().post(new MyEBEvent(Const.LOGIN));
                finish();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(ActLogin.this, message);
            }

            @Override
            public void onError(Request request, Exception e) {
                // A network error is only logged; the user sees no toast.
                LogUtils.e("TAG--loginError==" + e.getMessage());
            }
        });
    }
}
