/*
 * Shows the user's point balance and entry list from a server request. initViews binds the views,
 * sets the title and an icon on the confirm text, then calls getData. The success callback of
 * getData parses the JSON into userJifenResponse and calls initRcy, which fills the balance label
 * and the RecyclerView. The failure and error callbacks only show a toast, so the screen stays
 * empty. Clicking the confirm text opens a RuleDialog that is built on the first click and reused
 * after that, and the recharge text starts ActUserRecharge.
 */
package com.fenronia.feng.ui.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.UserJifenAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.UserJifenResponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.RuleDialog;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActUserJifen extends BaseActivity implements CancelAdapt {


    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.titlename)
    TextView titlename;

    private UserJifenAdapter adapter;
    /**
     * Assigned only in the response callback and read by initRcy, so initRcy must run after a
     * parse whose nested score object is non-null.
     */
    private UserJifenResponse userJifenResponse;

    @BindView(R.id.userjifen_rcy)
    RecyclerView userjifen_rcy;
    @BindView(R.id.userjifen_recharge)
    TextView userjifen_recharge;
    @BindView(R.id.userjifen_currentnum)
    TextView userjifen_currentnum;

    /**
     * Created on the first confirm click and kept, so later clicks show the same dialog instance
     * again.
     */
    private RuleDialog ruleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_jifen;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
    @Override
    protected void initViews() {

        ButterKnife.bind(this);
        titlename.setText("我的积分");

        Drawable rightdrawable=getResources().getDrawable(R.mipmap.icon_exchangexx);
        // setCompoundDrawables draws using the drawable's own bounds and does not measure it, so
        // the bounds are first set to the drawable's minimum width and height.
        rightdrawable.setBounds(0,0,rightdrawable.getMinimumWidth(),rightdrawable.getMinimumHeight());
        // The icon goes in the left slot, and the top, right and bottom slots are left empty.
        confirm.setCompoundDrawables(rightdrawable,null,null,null);

        getData();
    }

    private void getData(){
        // The request carries the phone and user id held in Const plus a fresh timestamp.
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.get(MyUrl.MYINTEGRALLIST, params, new RequestListener() {
            @Override
            public void onResponse(String response) {

                LogUtils.e("TAG-MYMSGSresponse="+response);

                userJifenResponse=JsonUtils.parseJsonToBean(response, UserJifenResponse.class);

                // Both the parsed bean and its nested score object must be non-null. Otherwise
                // nothing on screen changes, since this screen has no empty-state view.
                if (userJifenResponse!=null&&userJifenResponse.getIntegralScoreResponse()!=null){

                    initRcy();

                }
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(ActUserJifen.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ActUserJifen.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRcy() {
        // The label is the fixed prefix text joined with the score value, so a score of 120 shows
        // the prefix followed by 120.
        userjifen_currentnum.setText("当前积分："+userJifenResponse.getIntegralScoreResponse().getIntegral_score());
        userjifen_rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the score list straight from the parsed response, which is the list
        // initRcy displays.
        adapter=new UserJifenAdapter(this,userJifenResponse.getIntegralScoreResponse().getIntegralScoreList());
        userjifen_rcy.setAdapter(adapter);
        userjifen_rcy.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new UserJifenAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @OnClick({R.id.userjifen_recharge,R.id.confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.confirm:

                // Built lazily on the first confirm click, then reused.
                if (ruleDialog == null) {
                    ruleDialog = new RuleDialog(this);
                }
                ruleDialog.show();

                break;
            case R.id.userjifen_recharge:

                startActivity(new Intent(ActUserJifen.this, ActUserRecharge.class));

                break;
        }
    }
}
