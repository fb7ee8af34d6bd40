/*
 * Shows a single message passed in by ActUserMessage. initViews binds the views, sets the title,
 * and reads the UserMsg stored under the MESSAGEDETAIL extra. It then copies the message's title,
 * creation time and body into three text views.
 */
package com.fenronia.feng.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.UserMsg;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActUserMessageDetail extends BaseActivity implements CancelAdapt {


    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.usermessagedetail_title)
    TextView usermessagedetail_title;
    @BindView(R.id.usermessagedetail_time)
    TextView usermessagedetail_time;
    @BindView(R.id.usermessagedetail_content)
    TextView usermessagedetail_content;

    private UserMsg userMsg;
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        titlename.setText("系统消息");

        // The key must match the one ActUserMessage puts in its intent, and the stored value must
        // be a UserMsg for this cast to succeed.
        userMsg= (UserMsg) getIntent().getSerializableExtra("MESSAGEDETAIL");

        usermessagedetail_title.setText(userMsg.getMsg_title());
        usermessagedetail_time.setText(userMsg.getCreate_time());
        usermessagedetail_content.setText(userMsg.getMsg_body());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_messagedetail;
    }
}
