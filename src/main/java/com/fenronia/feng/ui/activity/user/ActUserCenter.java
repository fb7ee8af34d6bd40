/*
 * Shows and edits the logged-in user's profile, starting from the User JSON cached under
 * "USERINFO". A nickname change is posted as a form, and the server's User replaces the local one.
 * A new avatar is picked from any image source, copied to a local file and uploaded as multipart;
 * the returned picture paths are written onto the current User. Both paths end in saveUser, which
 * writes the User back to the cache and posts Const.EDITUSERINFO. HttpHelper runs every callback
 * on the main thread, so the views can be touched directly.
 */
package com.fenronia.feng.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.AvatorData;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.User;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.login.ActChangePwd;
import com.fenronia.feng.utils.CacheUtils;
import com.fenronia.feng.utils.CommonUtils;
import com.fenronia.feng.utils.FileUtils;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.LogoutUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 个人信息: avatar, nickname, phone, 修改密码 and 退出登录.
 */
public class ActUserCenter extends BaseActivity implements CancelAdapt, View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult handles only results that carry it.
     */
    private static final int PICK_AVATAR = 1;

    private ImageView user_avatar;
    private EditText user_nickname;
    /**
     * The one User this screen edits: replaced whole after a nickname save, changed in place after
     * an avatar upload, and serialised by saveUser in both cases.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_center;
    }

    @Override
    protected void initViews() {
        user_avatar = findViewById(R.id.user_avatar);
        user_nickname = findViewById(R.id.user_nickname);
        // Reads the same "USERINFO" key that saveUser writes, so edits made here are loaded on the
        // next visit.
        user = JsonUtils.parseJsonToBean(CacheUtils.getString(this, "USERINFO"), User.class);
        user_nickname.setText(user.getNickname());
        ((TextView) findViewById(R.id.user_phone)).setText("手机号：" + user.getMobile());
        Glide.with(this).load(user.getSmallpic_path()).apply(CommonUtils.requestOptionhead).into(user_avatar);
        // This activity is the listener for all five controls, and onClick tells them apart by
        // view id.
        for (int id : new int[]{R.id.iv_back, R.id.user_avatar, R.id.user_nickname_save, R.id.user_changepwd, R.id.user_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.user_avatar:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
                break;
            case R.id.user_nickname_save:
                editNickname();
                break;
            case R.id.user_changepwd:
                startActivity(new Intent(this, ActChangePwd.class));
                break;
            case R.id.user_logout:
                // The page is closed right after logout.
                LogoutUtils.logout(this);
                finish();
                break;
        }
    }

    /**
     * Builds a new map on each call, so every request gets the user id, phone and timestamp and
     * can add its own field without touching another request's map.
     */
    private Map<Object, Object> authParam() {
        Map<Object, Object> param = new HashMap<>();
        param.put("user_id", Const.uid);
        param.put("account_num", Const.phone);
        param.put("timestamp", Const.gettimestamp());
        return param;
    }

    /** Caches the changed user and tells the Me page. */
    private void saveUser() {
        // The cache is written before the event is posted, so a subscriber that reads USERINFO on
        // Const.EDITUSERINFO gets the new data.
        CacheUtils.putString(this, "USERINFO", JsonUtils.parseBeanToJson(user));
        EventBus.getDefault().post(new MyEBEvent(Const.EDITUSERINFO));
    }

    private void editNickname() {
        // The text is trimmed before the check, so a nickname of only spaces is refused with no
        // request sent.
        if (TextUtils.isEmpty(user_nickname.getText().toString().trim())) {
            ToastUtils.showToastShort(this, "昵称不能为空");
            return;
        }
        Map<Object, Object> param = authParam();
        param.put("nickname", user_nickname.getText().toString().trim());
        // HttpHelper.post hands onResponse only the voc_body text, and only when voc_code is "0";
        // any other code sends voc_error to onFail.
        HttpHelper.post(MyUrl.EDITUSERINFO, param, new RequestListener() {
            @Override
            public void onResponse(String response) {
                // voc_body is parsed as a full User and replaces the cached one, so the server has
                // to send back the complete profile.
                user = JsonUtils.parseJsonToBean(response, User.class);
                saveUser();
                ToastUtils.showToast(ActUserCenter.this, "修改成功");
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(ActUserCenter.this, message);
            }

            @Override
            public void onError(Request request, Exception e) {
                // onError covers a network failure or a reply that is not a JSON object; it is
                // only logged, and the user sees no toast.
                LogUtils.e("TAG--editUserError==" + e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips results from other requests and cancelled picks, for which resultCode is not
        // RESULT_OK.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK) {
            return;
        }
        // The picked content is copied into a local file because postMultipart uploads only a File
        // value as a file part.
        File file = FileUtils.getFile(this, 2, "avatar");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; try-with-resources closes both streams,
            // even when the copy fails.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying shows a toast, and nothing is uploaded.
            ToastUtils.showToast(this, "读取图片失败");
            return;
        }
        Map<Object, Object> param = authParam();
        param.put("pic", file);
        // postMultipart passes the whole {"voc_code","voc_error","voc_body"} reply as text, so
        // success is decided here from the AvatorData fields, not by HttpHelper.
        HttpHelper.postMultipart(MyUrl.UPDATEUSERPIC, param, new RequestListener() {
            @Override
            public void onResponse(String response) {
                AvatorData avator = JsonUtils.parseJsonToBean(response, AvatorData.class);
                // No voc_body means failure; the message is read from the raw reply's voc_error
                // field.
                if (avator == null || avator.getVoc_body() == null) {
                    ToastUtils.showToast(ActUserCenter.this, JsonUtils.getFieldValue(response, "voc_error"));
                    return;
                }
                // Only the two picture paths change, so the nickname and other fields are kept;
                // the small picture is then reloaded into the round avatar.
                user.setPic_path(avator.getVoc_body().getPic_path());
                user.setSmallpic_path(avator.getVoc_body().getSmallpic_Path());
                saveUser();
                Glide.with(ActUserCenter.this).load(user.getSmallpic_path()).apply(CommonUtils.requestOptionhead).into(user_avatar);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showToast(ActUserCenter.this, message);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--avatarError==" + e.getMessage());
            }
        });
    }
}
