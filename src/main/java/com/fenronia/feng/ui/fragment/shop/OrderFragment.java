/*
 * Lists the user's orders for one status and lets the user pay a tapped order with Alipay or
 * WeChat. getData fetches the list and setAdapter shows it or an empty image. Tapping an order
 * stores it in data and opens a bottom popup, where a radio group sets TYPE. The confirm button
 * calls PayOrderInfo, which asks the server for a payment payload. That payload goes either to an
 * Alipay PayTask on a worker thread, whose result returns through mHandler, or to wxPay, whose
 * outcome arrives as a "FINISHORDER" broadcast; a success on either path ends in buySuccess, which
 * dismisses the popup, posts an EventBus event and reloads the list.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.OrderAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.MyOrderData;
import com.fenronia.feng.bean.PayBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.pay.alipay.AuthResult;
import com.fenronia.feng.pay.alipay.PayResult;
import com.fenronia.feng.ui.activity.order.OrderSubmitActivity;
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

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：订单
 */
public class OrderFragment extends BaseFragment implements CustomAdapt {


    /**
     * Assigned by ButterKnife from the inflated layout and cleared to null when the binder
     * unbinds.
     */
    @BindView(R.id.order_rcy)
    RecyclerView order_rcy;
    @BindView(R.id.order_nodata)
    ImageView order_nodata;
    private Unbinder unbinder;

    /**
     * Status filter read from the "type" argument and sent as order_status, so each instance shows
     * one status.
     */
    private int type;
    private MyOrderData myOrderData;
    private OrderAdapter orderAdapter;
    private RadioButton rdtnWx;
    private RadioButton rdtnAli;
    /**
     * The order last tapped in the list; the popup label and the pay click both read it.
     */
    private MyOrderData.Data data;
    /**
     * Kept as a field so the success, cancel and failure paths can dismiss whichever popup is
     * open.
     */
    private PopupWindow popupWindow;
    private IWXAPI mWxApi;


    public OrderFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;

    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // If the "type" key is absent, getInt falls back to 0 and that value is sent as the
        // status.
        type = getArguments().getInt("type");
        IntentFilter updateIntent = new IntentFilter("FINISHORDER");
        // Registered on the host activity, so the matching unregister in onDestroy must use the
        // same activity.
        getActivity().registerReceiver(updateReceiver, updateIntent);
        order_rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        getData();
    }


    /**
     * Shared by both payment paths once a payment reports success.
     */
    private void buySuccess(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ToastUtils.showToast(MyApp.getmContext(), "支付成功");
        // Posts an event with code 107 so EventBus subscribers elsewhere can react to the payment.
        EventBus.getDefault().post(new MyEBEvent(107));
        // Reloads the order list so it reflects the payment just made.
        getData();
    }

    /**
     * Reads the WEIPAY extra: 1 means success, 2 means cancel, and any other value, including a
     * missing extra (defaults to 0), shows the failure toast.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int intExtra = intent.getIntExtra("WEIPAY", 0);
            if (intExtra == 1) {
                buySuccess();
            } else if (intExtra == 2) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastUtils.showToast(MyApp.getmContext(), "支付取消");
            } else {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                ToastUtils.showToast(MyApp.getmContext(), "支付失败");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(updateReceiver);
    }

    /**
     * Builds the query from the login fields in Const plus the status filter; the result is
     * handled asynchronously in the listener.
     */
    private void getData() {
        Map<Object, Object> paramsMap = new HashMap();
        paramsMap.put("account_num", Const.phone);
        paramsMap.put("user_id", Const.uid);
        paramsMap.put("timestamp", Const.gettimestamp());
        paramsMap.put("order_status", type);

        HttpHelper.get(MyUrl.ORDER_LIST, paramsMap, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // The views are unbound once the user has left this page.
                if (getView() == null) {
                    return;
                }

                // The parse may yield null; setAdapter treats that the same as an empty list.
                myOrderData = JsonUtils.parseJsonToBean(response, MyOrderData.class);
                LogUtils.e("TAG--GETSHOPPINGCART" + "response+type=" + type + ";response=" + response);
                setAdapter();
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--GETSHOPPINGCART" + "onFail=" + msg);
                Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--GETSHOPPINGCART" + "Error=" + e.getMessage());
            }
        });
    }

    /**
     * Resets both views to the list state first, then flips them if there is nothing to show. A
     * new adapter is built on every load.
     */
    private void setAdapter() {
        order_nodata.setVisibility(View.GONE);
        order_rcy.setVisibility(View.VISIBLE);
        if (myOrderData == null || myOrderData.getOrders() == null || myOrderData.getOrders().size() <= 0) {
            order_nodata.setVisibility(View.VISIBLE);
            order_rcy.setVisibility(View.GONE);
            return;
        }
        orderAdapter = new OrderAdapter(getActivity());
        orderAdapter.setDatas(myOrderData.getOrders());
        order_rcy.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClik(int position) {
                // The position indexes the same list that was handed to the adapter, so it picks
                // the tapped order.
                data = myOrderData.getOrders().get(position);
                showPopwindow();
            }
        });
    }


    /**
     * Selected payment method: 1 is Alipay and 2 is WeChat, matching the radio ids in the listener
     * below.
     */
    private int TYPE = 1;

    /**
     * 微信支付或者支付宝支付的方法
     */

    private void showPopwindow() {
        // Reset on each open, so the method is Alipay unless the user checks WeChat this time.
        TYPE = 1;

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_pay_no_mm, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.setting_dialog);
        popupWindow.showAtLocation(order_rcy, Gravity.BOTTOM, 0, 0);
        TextView sure_pays = contentView.findViewById(R.id.sure_pay);
        rdtnWx = contentView.findViewById(R.id.radio_wx);
        rdtnAli = contentView.findViewById(R.id.radio_ali);
        // For example, an amount of 99.00 gives the button label "支付99.00元".
        sure_pays.setText("支付" + data.getOrder_amount() + "元");
        sure_pays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TYPE is read at click time, so it reflects the radio choice made after the popup
                // opened.
                PayOrderInfo(data, TYPE) ;
            }
        });

        // Dims the host window to 0.6 while the popup is up; the dismiss listener restores it to
        // 1.
        OrderSubmitActivity.setBackgroundAlpha(getActivity(), 0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                OrderSubmitActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        RadioGroup payrm = contentView.findViewById(R.id.radio_main);
        payrm.setOnCheckedChangeListener(onCheckedChangeListener);

    }

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_ali:
                    // "支付宝支付";
                    TYPE = 1;
                    break;
                case R.id.radio_wx:
                    //"微信支付";
                    TYPE = 2;
                    break;
            }
        }
    };

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private String payResponse;

    /**
     * payV2 blocks until the Alipay flow ends, so this runs on its own thread started in
     * PayOrderInfo. It hands the result map to mHandler to get back to the handler's thread. It
     * reads payResponse when it runs, so that field must already hold the server payload.
     */
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(getActivity());
            // The second argument asks the Alipay SDK to show its loading indicator.
            Map<String, String> result = alipay.payV2(payResponse, true);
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
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status code picks the branch; resultInfo is not used further.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        buySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        popupWindow.dismiss();
                        ToastUtils.showToast(MyApp.getmContext(), "取消支付");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 获取alipay_open_id，调支付时作为参数extern_token 的value
                        // 传入，则支付账户为该授权账户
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
     * Requests the payment payload for one order. pay_type carries the chosen method, and both
     * methods go to the same endpoint.
     */
    private void PayOrderInfo(MyOrderData.Data data, int TYPE) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("account_num", Const.phone);
        paramsMap.put("user_id", Const.uid);
        paramsMap.put("timestamp", Const.gettimestamp());
        paramsMap.put("order_id", data.getOrder_id());
        paramsMap.put("order_num", data.getOrder_num());
        paramsMap.put("order_amount", data.getOrder_amount());
        paramsMap.put("pay_type", TYPE);
        LogUtils.e(paramsMap.toString());
        HttpHelper.get(MyUrl.ALI_PAY, paramsMap, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                PayBean payBean = JsonUtils.parseJsonToBean(response, PayBean.class);
                // When the payload is null, nothing further happens and no message is shown.
                if (payBean.getPayResponse() != null) {
                    payResponse = payBean.getPayResponse();
                    // This TYPE is the parameter captured when the request was sent, not the
                    // field.
                    if (TYPE == 1) {
                        // 支付宝支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    } else {//微信支付
                        // The WeChat payload is a JSON string whose fields are read one by one; a
                        // return_code of "FAIL" shows the server's return_msg instead of paying.
                        if ("FAIL".equals(JsonUtils.getFieldValue(payBean.getPayResponse(), "return_code"))) {
                            ToastUtils.showToast(MyApp.getmContext(), JsonUtils.getFieldValue(payBean.getPayResponse(), "return_msg"));
                        } else {
                            LogUtils.e("TAG;" + "payBean.getPayResponse()=" + payBean.getPayResponse());
                            wxPay(payBean.getPayResponse());
                        }
                    }
                }
            }

            @Override
            public void onFail(String response) {
                LogUtils.e(response);
                ToastUtils.showToast(MyApp.getmContext(), response);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showToast(MyApp.getmContext(), "请求失败");
            }
        });
    }

    /**
     * Binds the fields again on the view that the base class returns and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why network callbacks check getView() first.
        unbinder.unbind();
    }

    /**
     * 功能描述：微信支付
     *
     * @param data 微信支付参数
     */
    private void wxPay(String data) {
        // The API object is built from the appid inside the server payload, so it is recreated on
        // every WeChat payment.
        mWxApi = WXAPIFactory.createWXAPI(MyApp.getmContext(), JsonUtils.getFieldValue(data, "appid"));
        if (!isWeiPayOk()) {
            ToastUtils.showToast(MyApp.getmContext(), "该手机暂不支持微信支付");
            return;
        }
        // Stores the appid in a shared static field so other code can read the value used for this
        // payment.
        Constants.APP_ID = JsonUtils.getFieldValue(data, "appid");
        mWxApi.registerApp(JsonUtils.getFieldValue(data, "appid"));
        if (mWxApi != null) {
            PayReq request = new PayReq();
            try {
                request.appId = JsonUtils.getFieldValue(data, "appid");
                request.partnerId = JsonUtils.getFieldValue(data, "mch_id");
                request.prepayId = JsonUtils.getFieldValue(data, "prepay_id");
                request.nonceStr = JsonUtils.getFieldValue(data, "nonce_str");
                request.timeStamp = JsonUtils.getFieldValue(data, "timestamp");
                // The WeChat pay request takes this fixed package value rather than one from the
                // server.
                request.packageValue = "Sign=WXPay";
                request.sign = JsonUtils.getFieldValue(data, "sign");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The outcome is not returned here; this fragment learns it from the "FINISHORDER"
            // broadcast handled by updateReceiver.
            mWxApi.sendReq(request);
        }
    }

    // 判断手机是否支持微信支付
    private boolean isWeiPayOk() {
        // Compares the installed WeChat app's supported API level with a fixed minimum and allows
        // payment only at or above it.
        int wxSdkVersion = mWxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 570425345) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returning false makes AutoSize scale this screen by height rather than width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        // The design height in dp that AutoSize scales against.
        return 667;
    }
}
