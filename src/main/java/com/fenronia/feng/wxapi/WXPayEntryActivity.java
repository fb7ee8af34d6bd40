package com.fenronia.feng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * WeChat's payment callback: hands the result on as the "FINISHORDER" broadcast, with WEIPAY 1
 * paid, 2 cancelled, 3 failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when WeChat's SDK cannot read the intent. The screen then has
        // no result to wait for, so it closes at once. On true, the SDK calls onReq or onResp
        // instead.
        if (!WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment responses are broadcast. Every response still closes the screen below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("FINISHORDER");
            // ERR_OK gives 1 and ERR_USER_CANCEL gives 2. Every other error code gives 3.
            intent.putExtra(Const.WEIPAY, resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 2 : 3);
            sendBroadcast(intent);
        }
        finish();
    }
}
