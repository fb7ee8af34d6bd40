/*
 * Lets a signed-in user change their password using three fields: old, new and repeated new. Each
 * field gets an ActTextWatcher, and the watchers keep the shared counter flag equal to the number
 * of fields that hold text, enabling the confirm button once it reaches three. Tapping confirm, or
 * pressing Enter in the repeat field, runs changePassword. It validates the input, hashes both
 * passwords with a key prefix and posts them with the phone number and user id from Const. The
 * screen closes when a response arrives.
 */
package com.fenronia.feng.ui.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MD5Utils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.EditTextWithDel;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActChangePwd extends BaseActivity implements CancelAdapt{

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.changepwd_oldpwd)
    EditTextWithDel changepwd_oldpwd;
    @BindView(R.id.changepwd_newpwd)
    EditTextWithDel changepwd_newpwd;
    @BindView(R.id.changepwd_againpwd)
    EditTextWithDel changepwd_againpwd;

    @BindView(R.id.regist_confirm)
    Button regist_confirm;

    /**
     * Number of the three watched fields that currently hold text, from 0 to 3. Its starting value
     * of 0 matches three empty fields, and each edit moves it by at most one.
     */
    private int flag;

    /**
     * One watcher per field keeps flag in step with every edit. The Enter-key handler goes on the
     * repeat field only, so Enter submits from the last box of the form.
     */
    private void initData() {
        changepwd_oldpwd.addTextChangedListener(new ActChangePwd.ActTextWatcher(changepwd_oldpwd));
        changepwd_newpwd.addTextChangedListener(new ActChangePwd.ActTextWatcher(changepwd_newpwd));
        changepwd_againpwd.addTextChangedListener(new ActChangePwd.ActTextWatcher(changepwd_againpwd));
        changepwd_againpwd.setOnKeyListener(onKey);
    }
    /**
     * Submits only on the Enter key's ACTION_DOWN, so the matching key-up does not submit a second
     * time. Returning false leaves the key for the field's normal handling. The confirm button's
     * enabled state is not consulted here, so changePassword's own checks are what stop empty
     * input.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {

        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                changePassword();
            }
            return false;
        }
    };
    /**
     * ButterKnife routes both the back arrow and the confirm button here, and the view id decides
     * whether to close the screen or submit.
     */
    @OnClick({R.id.iv_back,R.id.regist_confirm})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.regist_confirm:
                changePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // Checks run in order, and the first failure shows its message and stops. For example,
        // with old and new both empty, only the old-password message appears.
        if (TextUtils.isEmpty(changepwd_oldpwd.getText().toString())) {
            Toast.makeText(this,"旧密码不能为空",Toast.LENGTH_SHORT).show();
           return ;
        } else if (TextUtils.isEmpty(changepwd_newpwd.getText().toString())) {
            Toast.makeText(this,"新密码不能为空",Toast.LENGTH_SHORT).show();
            return ;
        } else if (TextUtils.isEmpty(changepwd_againpwd.getText().toString())){
            Toast.makeText(this,"请再次输入密码",Toast.LENGTH_SHORT).show();
            return;
        }else if(!changepwd_againpwd.getText().toString().equals(changepwd_newpwd.getText().toString())){
            Toast.makeText(this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
            return;
        }
        // The request body holds the timestamp, the phone number and user id from Const, and both
        // passwords. Each password is hashed by MD5Utils with Const.MD5Key put in front of the
        // plain text, so no plain-text password goes into the map.
        Map<Object, Object> pwd = new HashMap<>();
        pwd.put("timestamp", Const.gettimestamp());
        pwd.put("account_num", Const.phone);
        pwd.put("user_id", Const.uid);
        pwd.put("password", MD5Utils.encode(Const.MD5Key + changepwd_oldpwd.getText().toString(), null));
        pwd.put("new_password", MD5Utils.encode(Const.MD5Key + changepwd_newpwd.getText().toString(), null));
        HttpHelper.post(MyUrl.UPDATEUSERPASSWD, pwd, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG---registerResponse==" + response);
                Toast.makeText(ActChangePwd.this,"修改成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(ActChangePwd.this,message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--registerError==" + e.getMessage());
                Toast.makeText(ActChangePwd.this,"请求失败",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // Binding must come first. Until ButterKnife.bind runs, titlename and the password fields
        // are null, so setting the title or adding watchers before it would throw.
        ButterKnife.bind(this);
        titlename.setText("修改密码");
        initData();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that ActChangePwd_ViewBinding requires, or binding
        // fails when the screen is set up.
        return R.layout.act_changepwd;
    }

    /**
     * 判断是否能够点击确认按钮
     */
    private class ActTextWatcher implements TextWatcher {
        /**
         * The field this watcher serves. Each callback compares it by reference to choose which of
         * the three fields to test.
         */
        EditText editText;

        public ActTextWatcher(EditText editText) {
            this.editText = editText;
        }

        /**
         * Before an edit, a field that already has text takes itself out of flag, and
         * afterTextChanged adds it back if it still has text. Example: typing 'a' into the empty
         * old-password field skips the decrement here, then afterTextChanged raises flag from 0 to
         * 1. Typing 'b' next lowers it to 0 here and back to 1 afterwards.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (editText == changepwd_oldpwd) {
                if (TextUtils.isEmpty(changepwd_oldpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == changepwd_newpwd) {
                if (TextUtils.isEmpty(changepwd_newpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {
                    flag--;
                }
            }
            if (editText == changepwd_againpwd) {
                if (TextUtils.isEmpty(changepwd_againpwd.getText())) {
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


            // After the edit, an emptied field disables confirm and is not counted, while a field
            // that still has text is counted again.
            if (editText == changepwd_oldpwd) {
                if (TextUtils.isEmpty(changepwd_oldpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            if (editText == changepwd_newpwd) {
                if (TextUtils.isEmpty(changepwd_newpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            if (editText == changepwd_againpwd) {
                if (TextUtils.isEmpty(changepwd_againpwd.getText())) {
                    regist_confirm.setEnabled(false);
                } else {//有内容
                    flag++;
                }
            }
            // Only a count of exactly three re-enables confirm; lower counts keep whatever state
            // the empty branches above set. Example: clearing the new-password field gives 3→2 in
            // beforeTextChanged, and afterTextChanged disables the button. It stays off until that
            // field has text again and flag is back at 3.
            if (flag == 3) {
                regist_confirm.setEnabled(true);
            }
        }
    }
}
