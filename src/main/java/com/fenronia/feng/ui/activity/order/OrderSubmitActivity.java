/*
 * Shows an order summary built from a JSON array passed in the intent, submits the order to the
 * server, then lets the user pay for it with Alipay or WeChat Pay from a bottom popup. initViews
 * parses the "datas" extra into dataArrays for the list. The confirm button calls SubOrder, whose
 * reply fills orderinfoBean and opens the popup. The popup's pay button calls PayOrderInfo, which
 * either starts payRunnable on a worker thread, with its result returned through mHandler, or
 * calls wxPay, whose outcome the shown code handles only in updateReceiver. Both paths end in
 * buySuccess or a toast followed by finish, and both dismiss popupWindow, so they rely on
 * showPopwindow having run first.
 */
package com.fenronia.feng.ui.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.SubOderListAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.PayBean;
import com.fenronia.feng.bean.PayInfoBean;
import com.fenronia.feng.bean.SubOrderListBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.pay.alipay.AuthResult;
import com.fenronia.feng.pay.alipay.PayResult;
import com.fenronia.feng.utils.Constants;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class OrderSubmitActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.titlename)
    TextView titlename;
    @BindView(R.id.order_sure)
    TextView orderSure;
    @BindView(R.id.sub_ord_rv)
    RecyclerView subOrdRv;
    @BindView(R.id.sub_ord_offer)
    TextView subOrdOffer;
    @BindView(R.id.sub_ord_offers)
    TextView subOrdOffers;
    @BindView(R.id.sub_ord_back_msg)
    EditText subOrdBackMsg;
    @BindView(R.id.sub_ord_all_price)
    TextView subOrdAllPrice;

    /**
     * Line items parsed from the "datas" extra; their order sets both the order shown in the list
     * and the order of orderItems sent by SubOrder.
     */
    private ArrayList<SubOrderListBean> dataArrays;
    private SubOderListAdapter subOderListAdapter;

    /**
     * Message codes checked in mHandler; in the shown code, payRunnable sends only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private PopupWindow popupWindow;
    private RadioButton rdtnWx, rdtnAli;
    private RadioGroup radio_main;
    /**
     * Order total as the text from the "allPrice" extra; it is shown in the total label and on the
     * pay button, sent as order_amount in SubOrder, and parsed to a float in PayOrderInfo.
     */
    private String allPrice;
    /**
     * Payment string from the pay reply; it is set before payRunnable's thread starts, and that
     * thread reads it.
     */
    private String payResponse;
    /**
     * Reply to SubOrder; PayOrderInfo reads its order id and number, and it can only be reached
     * after showPopwindow, which runs only when this bean and its orderinfo are non-null.
     */
    private PayInfoBean orderinfoBean;
    private String datas;
    private IWXAPI mWxApi;
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titlename.setText("提交订单");
        datas = getIntent().getStringExtra("datas");
        // Registered here and unregistered in onDestroy; the pair must stay matched, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter("FINISHORDER");
        registerReceiver(updateReceiver, intentFilter);
        dataArrays = new ArrayList<>();
        // If the string is not a JSON array, the exception is caught and dataArrays stays empty,
        // so the list shows nothing and SubOrder would send product_num 0.
        try {
            //转化为jsonsrrayt
            jsonArray = new JSONArray(datas);

            for (int i = 0; i < jsonArray.length(); i++) {
                //进行解析
                dataArrays.add(JsonUtils.parseJsonToBean(jsonArray.get(i) + "", SubOrderListBean.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        allPrice = getIntent().getStringExtra("allPrice");

        // For example, allPrice "99.00" shows "合计:￥99.00".
        subOrdAllPrice.setText("合计:￥" + allPrice);


        subOrdRv.setLayoutManager(new LinearLayoutManager(this));
        LogUtils.e(new Gson().toJson(dataArrays));
        subOderListAdapter = new SubOderListAdapter(this, dataArrays);
        subOrdRv.setAdapter(subOderListAdapter);
    }

    /**
     * Flag 1 means success, 2 means cancel, and any other value, including 0 when the "WEIPAY"
     * extra is missing, means failure. Each branch closes the popup if it is showing, and only
     * success posts the event in buySuccess.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int Flag = intent.getIntExtra("WEIPAY", 0);
            if (Flag == 1) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                buySuccess();
            } else if (Flag == 2) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastUtils.showToast(OrderSubmitActivity.this, "支付取消");
                finish();
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastUtils.showToast(MyApp.getmContext(), "支付失败");
                finish();
            }
        }
    };

    //支付成功
    private void buySuccess() {

        // Shared success path for the broadcast and the Alipay handler: closes the popup, shows a
        // toast, posts MyEBEvent(107) on the default EventBus so subscribers can react, then
        // closes the screen.
        popupWindow.dismiss();
        ToastUtils.showToast(OrderSubmitActivity.this, "支付成功");
        EventBus.getDefault().post(new MyEBEvent(107));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    @OnClick({R.id.iv_back, R.id.order_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.order_sure:
                SubOrder();
                break;
        }
    }

    /**
     * Builds the request from account, user id and timestamp plus an "orderdata" JSON string
     * holding {"orderinfo":{order_amount, product_num}, "orderItems":[...]}. For example, two
     * items with total "30" give orderinfo {order_amount:"30", product_num:2}.
     */
    private void SubOrder() {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());

        // LinkedHashMap iterates in insertion order, so the map holds orderinfo before orderItems,
        // and each item's keys keep the order they were put in.
        LinkedHashMap<String, Object> orderData = new LinkedHashMap<>();

        LinkedHashMap<String, Object> orderInfo = new LinkedHashMap<>();
        orderInfo.put("order_amount", allPrice);
        orderInfo.put("product_num", dataArrays.size());

        orderData.put("orderinfo", orderInfo);

        List<Map<String, Object>> orderItems = new LinkedList<>();

        // One map per line item, copying seven fields from the bean in a fixed order.
        for (int i = 0; i < dataArrays.size(); i++) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("product_type", dataArrays.get(i).getProduct_type());
            map.put("product_id", dataArrays.get(i).getProduct_id());
            map.put("coursepackage_id", dataArrays.get(i).getCoursepackage_id());
            map.put("subject_id", dataArrays.get(i).getSubject_id());
            map.put("price_id", dataArrays.get(i).getPrice_id());
            map.put("product_price", dataArrays.get(i).getProduct_price());
            map.put("buy_num", dataArrays.get(i).getBuy_num());
            orderItems.add(map);
        }


        orderData.put("orderItems", orderItems);

        params.put("orderdata", JsonUtils.parseMapToJson(orderData));
        LogUtils.e(JsonUtils.parseMapToJson(orderData));
        LogUtils.e(params.toString());
        HttpHelper.get(MyUrl.SUBMIT_ORDER, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                orderinfoBean = JsonUtils.parseJsonToBean(response, PayInfoBean.class);
                // An unparsable reply, or one without orderinfo, ends here silently: no popup and
                // no toast.
                if (orderinfoBean == null || orderinfoBean.getOrderinfo() == null) {
                    return;
                }
                showPopwindow();
            }

            @Override
            public void onFail(String s) {
                LogUtils.e(s);
                ToastUtils.showToast(OrderSubmitActivity.this, s);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showToast(OrderSubmitActivity.this, "请求失败");
            }
        });
    }

    /**
     * Each call inflates a new PopupWindow and replaces popupWindow and the radio fields, so later
     * dismiss calls act on the newest popup.
     */
    private void showPopwindow() {

        View popView = LayoutInflater.from(this).inflate(R.layout.choose_pay, null);
        // 控制宽度的是这个
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);//点击外部能否消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_dialog);
        //显示在屏幕底部
        popupWindow.showAtLocation(orderSure, Gravity.BOTTOM, 0, 0);

        TextView pay_button = (TextView) popView.findViewById(R.id.sure_pay);//确认购买

        radio_main = (RadioGroup) popView.findViewById(R.id.radio_main);
        rdtnWx = (RadioButton) popView.findViewById(R.id.radio_wx);
        rdtnAli = (RadioButton) popView.findViewById(R.id.radio_ali);

        pay_button.setText("支付" + allPrice + "元");
        pay_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay maps to type 1 and WeChat to type 2; PayOrderInfo sends this as pay_type
                // and uses it to pick the payment branch.
                if (!TextUtils.isEmpty(allPrice)) {
                    if (radio_main.getCheckedRadioButtonId() == R.id.radio_ali) {
                        PayOrderInfo(allPrice, 1);
                    } else if (radio_main.getCheckedRadioButtonId() == R.id.radio_wx) {
                        PayOrderInfo(allPrice, 2);

                    } else {
                        ToastUtils.showToast(OrderSubmitActivity.this, "请选择支付功能");
                    }
                } else {
                    ToastUtils.showToast(OrderSubmitActivity.this, "金额不能为空");
                }
            }
        });
        // Dims the activity window to 0.6 while the popup is open; the dismiss listener below
        // restores it to 1.
        OrderSubmitActivity.setBackgroundAlpha(OrderSubmitActivity.this, 0.6f);

        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                OrderSubmitActivity.setBackgroundAlpha(OrderSubmitActivity.this, 1f);
            }
        });

    }


    /**
     * Sends the order id and number from orderinfoBean and the amount as a Float; Float.valueOf
     * throws NumberFormatException for text that is not a number.
     */
    private void PayOrderInfo(String amount, final int type) {
        HashMap<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("order_id", orderinfoBean.getOrderinfo().getOrder_id());
        params.put("order_num", orderinfoBean.getOrderinfo().getOrder_num());
        params.put("order_amount", Float.valueOf(amount));
        params.put("pay_type", type);
        LogUtils.e(params.toString());
        HttpHelper.get(MyUrl.ALI_PAY, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG" + response);
                PayBean payBean = JsonUtils.parseJsonToBean(response, PayBean.class);
                // If the reply has no payResponse, nothing further happens and the user sees no
                // message.
                if (payBean.getPayResponse() != null) {
                    payResponse = payBean.getPayResponse();
                    if (type == 1) {
                        // PayTask.payV2 blocks until the payment finishes, so it runs on its own
                        // thread, and the result is passed back to the UI through mHandler.
                        new Thread(payRunnable).start();
                    } else {
                        //校验返回码是否成功
                        if ("FAIL".equals(JsonUtils.getFieldValue(payBean.getPayResponse(), "return_code"))) {
                            ToastUtils.showToast(MyApp.getmContext(), JsonUtils.getFieldValue(payBean.getPayResponse(), "return_msg"));
                        } else {
                            LogUtils.e("TAG;payBean.getPayResponse()=" + payBean.getPayResponse());
                            wxPay(payBean.getPayResponse());
                        }

                    }
                }

            }

            @Override
            public void onFail(String s) {
                LogUtils.e(s);
                ToastUtils.showToast(OrderSubmitActivity.this, s);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showToast(OrderSubmitActivity.this, "请求失败");
            }
        });
    }


    /**
     * 微信支付
     *
     * @param json
     */
    private void wxPay(String json) {
        //获取到服务器返回回来的appid
        mWxApi = WXAPIFactory.createWXAPI(MyApp.getmContext(), JsonUtils.getFieldValue(json, "appid"));
        //判断是否支持微信支付
        if (!isWeiPayOk()) {
            // The WXAPI object must be created before isWeiPayOk, because that check reads the
            // supported API level from it.
            ToastUtils.showToast(MyApp.getmContext(), "该手机暂不支持微信支付");
            return;
        }
        // The app id comes from the server reply, and the same value is stored, registered and
        // placed in the request.
        Constants.APP_ID = JsonUtils.getFieldValue(json, "appid");
        mWxApi.registerApp(JsonUtils.getFieldValue(json, "appid"));
        if (mWxApi != null) {
            // Maps the reply fields appid, mch_id, prepay_id, nonce_str, timestamp and sign onto
            // PayReq; packageValue is the fixed text "Sign=WXPay". sendReq only hands off the
            // request, and the result arrives later, outside this method.
            PayReq req = new PayReq();
            try {
                req.appId = JsonUtils.getFieldValue(json, "appid");
                req.partnerId = JsonUtils.getFieldValue(json, "mch_id");
                req.prepayId = JsonUtils.getFieldValue(json, "prepay_id");
                req.nonceStr = JsonUtils.getFieldValue(json, "nonce_str");
                req.timeStamp = JsonUtils.getFieldValue(json, "timestamp");
                req.packageValue = "Sign=WXPay";
                Log.w("备份", " " + req.appId + " " + req.nonceStr + " " + req.packageValue + " " + req.partnerId + " " + req.prepayId + " " + req.timeStamp);
                req.sign = JsonUtils.getFieldValue(json, "sign");
                Log.w("备份", req.sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWxApi.sendReq(req);
        }
    }

    /**
     * 判断微信版本是否支持支付功能
     */
    private boolean isWeiPayOk() {
        // Compares the installed WeChat's supported API level against a fixed threshold; lower
        // values mean payment is refused.
        int wxSdkVersion = mWxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 570425345) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the thread started in PayOrderInfo; it wraps the result map from payV2 in an
     * SDK_PAY_FLAG message for mHandler.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(OrderSubmitActivity.this);
            Map<String, String> result = alipay.payV2(payResponse, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        buySuccess();
                    } else {
                        popupWindow.dismiss();
                        ToastUtils.showToast(OrderSubmitActivity.this, "取消支付");
                        OrderSubmitActivity.this.finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    } else {
                        // 其他状态值则为授权失败
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Plain holder for an integer code and a string payload, with getters and setters.
     */
    class ResultBean{
        private int code;
        private String data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }




    /**
     * 注意：1.0f为正常透明度，小于1.0表示变暗，大于1.0表示变亮
     *
     * @param alpha
     */
    public static void setBackgroundAlpha(Activity context, float alpha) {
        // Reads the current window attributes, changes only alpha, and writes them back so the
        // other attributes keep their values.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes only the popup when it is showing, restoring full alpha first; otherwise it
        // finishes the activity and the key counts as handled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (popupWindow != null && popupWindow.isShowing()) {
                setBackgroundAlpha(this, 1.0f);            //隐藏popwindow
                popupWindow.dismiss();
                return false;
            }
            this.finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
