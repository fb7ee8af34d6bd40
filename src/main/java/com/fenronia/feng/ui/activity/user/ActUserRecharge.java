/*
 * Shows a recharge screen that only sets its title and closes when the back arrow is tapped.
 */
package com.fenronia.feng.ui.activity.user;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActUserRecharge extends BaseActivity implements CancelAdapt {


    @BindView(R.id.titlename)
    TextView titlename;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_recharge;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        titlename.setText("积分充值");

    }
}
