package com.fenronia.feng.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.CartDialogAdapter;
import com.fenronia.feng.bean.CourseCartVo;
import com.fenronia.feng.bean.CoursePriceResponse;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.activity.order.OrderSubmitActivity;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom dialog for buying a course (type 1) or a course package (type 2): pick a price option,
 * then add it to the cart or buy it at once.
 */
public class CartDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView pic;
    private TextView name, price;
    private CusGridView gridView;
    private ArrayList<CoursePriceResponse.CoursePrice> prices;
    private int subject_id;
    private int type;
    private long id;
    private String productName;

    public CartDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cart, null);
        setContentView(view);
        pic = view.findViewById(R.id.dialog_cart_pic);
        name = view.findViewById(R.id.dialog_cart_name);
        price = view.findViewById(R.id.dialog_cart_price);
        gridView = view.findViewById(R.id.dialog_cart_gv);
        view.findViewById(R.id.dialog_cart_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_cart_add).setOnClickListener(this);
        view.findViewById(R.id.dialog_cart_buy).setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long itemId) {
                showChecked(position);
            }
        });
    }

    /**
     * @param type 1 course (id is the course_id), 2 course package (id is the coursepackage_id)
     */
    public void setSubject_id(int subject_id, int type, long id, String name, String picPath) {
        this.subject_id = subject_id;
        this.type = type;
        this.id = id;
        this.productName = name;
        this.name.setText(name);
        Glide.with(mContext).load(picPath).into(pic);
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("subject_id", subject_id);
        params.put("product_type", type);
        params.put("product_id", id);
        HttpHelper.get(MyUrl.GETCOURSEPRICELIST, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                prices = JsonUtils.parseJsonToBean(response, CoursePriceResponse.class).getCoursePriceResponseList();
                gridView.setAdapter(new CartDialogAdapter(mContext, gridView, prices));
                showChecked(0);
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--GETCOURSEPRICELIST" + e.getMessage());
            }
        });
    }

    private void showChecked(int position) {
        gridView.setItemChecked(position, true);
        ((CartDialogAdapter) gridView.getAdapter()).notifyDataSetChanged();
        price.setText("￥" + prices.get(position).getCourse_price());
    }

    private CoursePriceResponse.CoursePrice checkedPrice() {
        int position = gridView.getCheckedItemPosition();
        if (position < 0) {
            ToastUtils.showToast(mContext, "请选择课程有效期");
            return null;
        }
        return prices.get(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cart_close:
                dismiss();
                break;
            case R.id.dialog_cart_add:
                addCart();
                break;
            case R.id.dialog_cart_buy:
                buy();
                break;
        }
    }

    private void addCart() {
        CoursePriceResponse.CoursePrice p = checkedPrice();
        if (p == null) {
            return;
        }
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        params.put("product_type", type);
        params.put("product_id", id);
        params.put("price_id", p.getPrice_id());
        params.put("subject_id", subject_id);
        params.put("coursepackage_id", type == 2 ? id : 0);
        params.put("buy_num", 1);
        HttpHelper.get(MyUrl.ADDSHOPPINGCARTPRODUCT, params, new RequestListener() {
            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(mContext, "已加入购物车");
                dismiss();
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--ADDSHOPPINGCARTPRODUCT" + e.getMessage());
            }
        });
    }

    private void buy() {
        CoursePriceResponse.CoursePrice p = checkedPrice();
        if (p == null) {
            return;
        }
        CourseCartVo vo = new CourseCartVo();
        vo.setProduct_type(type);
        vo.setProduct_id((int) id);
        vo.setCoursepackage_id(type == 2 ? (int) id : 0);
        vo.setSubject_id(subject_id);
        vo.setPrice_id((int) p.getPrice_id());
        vo.setProduct_name(productName);
        vo.setProduct_price(p.getCourse_price());
        vo.setValid_daynum(p.getValid_daynum());
        vo.setBuy_num(1);
        vo.setChecked(true);
        List<CourseCartVo> datas = new ArrayList<>();
        datas.add(vo);
        Intent intent = new Intent(mContext, OrderSubmitActivity.class);
        intent.putExtra("datas", new Gson().toJson(datas));
        intent.putExtra("allPrice", p.getCourse_price() + "");
        mContext.startActivity(intent);
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
