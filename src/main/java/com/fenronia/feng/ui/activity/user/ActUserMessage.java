/*
 * Loads the user's message list from the server and shows it, or a no-data label when nothing
 * comes back. initViews binds the views, sets the title and calls getData. On a non-empty parsed
 * list, getData hides the label and calls initRcy, which fills the RecyclerView. Tapping a row
 * starts ActUserMessageDetail with that message in the MESSAGEDETAIL extra. Request failures and
 * errors only show a toast.
 */
package com.fenronia.feng.ui.activity.user;

import android.content.Intent;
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
import com.fenronia.feng.adapter.UserMessageAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.UserMsgResponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActUserMessage extends BaseActivity implements CancelAdapt {



    @BindView(R.id.titlename)
    TextView titlename;

    @BindView(R.id.nodata)
    TextView nodata;

    private UserMessageAdapter adapter;
    private UserMsgResponse userMsgResponse;

    @BindView(R.id.grades_rcy)
    RecyclerView grades_rcy;

    @Override
    protected int getLayoutId() {
        // Inflates act_user_grades, whose nodata and grades_rcy ids are bound below.
        return R.layout.act_user_grades;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }
    @Override
    protected void initViews() {

        ButterKnife.bind(this);

        titlename.setText("我的消息");

        getData();
    }

    private void getData(){
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.get(MyUrl.MYMSGS, params, new RequestListener() {
            @Override
            public void onResponse(String response) {

                LogUtils.e("TAG-MYMSGSresponse="+response);

                // The parsed bean is kept in a field because the item-click handler later indexes
                // into its message list.
                userMsgResponse= JsonUtils.parseJsonToBean(response, UserMsgResponse.class);

                // Three cases show the no-data label: a null parse, a null list, or an empty list.
                // Only a list with at least one entry fills the RecyclerView.
                if (userMsgResponse!=null&&userMsgResponse.getMyMsgs()!=null&&userMsgResponse.getMyMsgs().size()>0){
                    nodata.setVisibility(View.GONE);
                    initRcy();
                }else {
                    nodata.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(ActUserMessage.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(ActUserMessage.this, "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initRcy() {
        grades_rcy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list object that the click handler reads, so a click position
        // maps directly to the message shown in that row.
        adapter=new UserMessageAdapter(this,userMsgResponse.getMyMsgs());
        grades_rcy.setAdapter(adapter);
        grades_rcy.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new UserMessageAdapter.OnItemClickListener() {
            // A single Intent field in the listener is overwritten on each click.
            private Intent intent;
            @Override
            public void onItemClick(int position) {
                intent=new Intent(ActUserMessage.this,ActUserMessageDetail.class);
                // ActUserMessageDetail reads this key back with getSerializableExtra and casts the
                // value to UserMsg, so the list entries must be serializable UserMsg objects.
                intent.putExtra("MESSAGEDETAIL",userMsgResponse.getMyMsgs().get(position));
                startActivity(intent);
            }
        });
    }
}
