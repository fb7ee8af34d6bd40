/*
 * Shows the user's shopping cart with per-line check boxes, a select-all box and a running total,
 * and passes the checked lines to the order submit screen. getData loads the cart into
 * shoppingcart. initSlide shows either the list or an empty view and wires the adapter's check and
 * delete callbacks. deleteCart removes a line on the server and then locally. isCheckedAll is kept
 * in step with the lines by both the select-all click and the item check callback, and the total
 * text is re-read from adapter.getPrice() after each change.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.CartAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.CourseCartData;
import com.fenronia.feng.bean.CourseCartVo;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.order.OrderSubmitActivity;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.fenronia.feng.weight.SlidingUtils.SlidingItemMenuRecyclerView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：购物车
 */
public class ShopCarFragment extends BaseFragment {
    /**
     * Recycler with sliding item menus; the delete action arrives through the adapter's
     * onItemDelete callback.
     */
    @BindView(R.id.coursedetail)
    SlidingItemMenuRecyclerView coursedetail;
    @BindView(R.id.nodata)
    ViewGroup nodata;
    @BindView(R.id.shop_car_checkall)
    CheckBox shop_car_checkall;
    @BindView(R.id.shop_car_submitorder)
    TextView shop_car_gotobuy;
    Unbinder unbinder;
    @BindView(R.id.totleprice)
    TextView totleprice;


    private CartAdapter adapter;
    /**
     * True when every cart line is checked; drives the select-all box.
     */
    private boolean isCheckedAll;
    /**
     * Parsed cart response; its product list is what the adapter shows and what submit and delete
     * index into.
     */
    private CourseCartData shoppingcart;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        getData();
        coursedetail.setItemScrollingEnabled(true);
        coursedetail.setLayoutManager(new LinearLayoutManager(getActivity()));

        shop_car_checkall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cart lines yet there is nothing to check.
                if (adapter == null) {
                    // Before the cart has loaded, a click would tick the box; this reverts it.
                    shop_car_checkall.setChecked(false);
                    return;
                }
                // Toggles the selection, for example from false to true, which checks every line
                // and refreshes the total.
                isCheckedAll = !isCheckedAll;
                adapter.notifyChangeCheck(isCheckedAll);
                shop_car_checkall.setChecked(isCheckedAll);
                totleprice.setText("合计：￥" + adapter.getPrice());
            }
        });

    }


    private void initSlide() {
        nodata.setVisibility(View.GONE);
        coursedetail.setVisibility(View.VISIBLE);

        // An empty or missing cart hides the list with INVISIBLE, so it keeps its layout space.
        if (shoppingcart == null || shoppingcart.getShoppingcart() == null || shoppingcart.getShoppingcart().getProducts() == null || shoppingcart.getShoppingcart().getProducts().size() <= 0) {
            nodata.setVisibility(View.VISIBLE);
            coursedetail.setVisibility(View.INVISIBLE);
            return;
        } else {
            adapter = new CartAdapter(getActivity());
            adapter.setDatas(shoppingcart.getShoppingcart().getProducts());
            coursedetail.setAdapter(adapter);

            adapter.setOnItemClickListener(new CartAdapter.OnItemClickListener() {

                @Override
                public void onItemCheck(int checkCount) {
                    LogUtils.e("checkCount == " + checkCount);
                    // For example, with 3 lines and all 3 checked, select-all turns on; unchecking
                    // one gives 2, and it turns off.
                    if (checkCount == adapter.getItemCount()) {
                        isCheckedAll = true;
                    } else {
                        isCheckedAll = false;
                    }
                    shop_car_checkall.setChecked(isCheckedAll);
                    totleprice.setText("合计：￥" + adapter.getPrice());
                }

                @Override
                public void onItemDelete(final int position) {
                    deleteCart(position);

                }
            });
        }

    }

    /**
     * Identifies the line to the server by four product fields taken from the position; the local
     * list changes only after the server responds.
     */
    private void deleteCart(final int position) {
        Map<Object, Object> paramsMap = new HashMap();
        paramsMap.put("account_num", Const.phone);
        paramsMap.put("user_id", Const.uid);
        paramsMap.put("timestamp", Const.gettimestamp());
        paramsMap.put("product_type", shoppingcart.getShoppingcart().getProducts().get(position).getProduct_type());
        paramsMap.put("product_id", shoppingcart.getShoppingcart().getProducts().get(position).getProduct_id());
        paramsMap.put("coursepackage_id", shoppingcart.getShoppingcart().getProducts().get(position).getCoursepackage_id());
        paramsMap.put("subject_id", shoppingcart.getShoppingcart().getProducts().get(position).getSubject_id());
        HttpHelper.get(MyUrl.DELSHOPPINGCARTPRODUCT, paramsMap, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--DELSHOPPINGCARTPRODUCT" + "response=" + response);
                if (getView() == null) {
                    return;
                }
                // Read before adapter.remove, so the flag belongs to the deleted line and not to
                // whatever shifts into its place.
                boolean checked = shoppingcart.getShoppingcart().getProducts().get(position).isChecked();
                adapter.remove(position);
                // For example, if 2 lines were checked and the deleted one was among them, the
                // count drops to 1.
                adapter.setCheckedCount(adapter.getCheckedCount() - (checked ? 1 : 0));
                totleprice.setText("合计：￥" + adapter.getPrice());
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--DELSHOPPINGCARTPRODUCT" + "lonFail=" + msg);
                Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--DELSHOPPINGCARTPRODUCT" + "nError=" + e.getMessage());
            }
        });
    }

    /**
     * Loads the cart with the login fields from Const; the result is applied asynchronously in the
     * listener.
     */
    private void getData() {
        Map<Object, Object> paramsMap = new HashMap();
        paramsMap.put("account_num", Const.phone);
        paramsMap.put("user_id", Const.uid);
        paramsMap.put("timestamp", Const.gettimestamp());
        HttpHelper.get(MyUrl.GETSHOPPINGCART, paramsMap, new RequestListener() {
            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // The views are unbound once the user has left the cart.
                if (getView() == null) {
                    return;
                }

                // A null parse result or an empty cart makes initSlide show the empty view.
                shoppingcart = JsonUtils.parseJsonToBean(response, CourseCartData.class);
                initSlide();
                LogUtils.e("TAG--GETSHOPPINGCART" + "response=" + response);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--GETSHOPPINGCART" + "onFail=" + msg);
                Toast.makeText(MyApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--GETSHOPPINGCART" + "Error=" + e.getMessage());
                Toast.makeText(MyApp.getmContext(), "请求失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Collects the checked lines and opens order submission, with a toast if the cart is empty or
     * nothing is checked.
     */
    @OnClick(R.id.shop_car_submitorder)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_car_submitorder:
                if (shoppingcart == null || shoppingcart.getShoppingcart() == null || shoppingcart.getShoppingcart().getProducts() == null || shoppingcart.getShoppingcart().getProducts().size() <= 0) {
                    Toast.makeText(MyApp.getmContext(), "暂无商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                List<CourseCartVo> productList = new ArrayList();
                for (int i = 0; i < shoppingcart.getShoppingcart().getProducts().size(); i++) {
                    if (shoppingcart.getShoppingcart().getProducts().get(i).isChecked()) {
                        productList.add(shoppingcart.getShoppingcart().getProducts().get(i));
                    }
                }
                if (productList.size() <= 0) {
                    Toast.makeText(MyApp.getmContext(), "请选择商品", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
                // The chosen lines travel as a JSON string under "datas" and the total as a string
                // under "allPrice".
                intent.putExtra("datas", new Gson().toJson(productList));
                intent.putExtra("allPrice", adapter.getPrice() + "");
                startActivity(intent);
                // Finishing the host activity means going back from the order screen does not
                // return to this cart.
                getActivity().finish();
                break;
        }
    }

    /**
     * Binds the fields on the view that the base class returns and keeps the Unbinder for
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
        // Unbinding nulls the bound fields, which is why the network callbacks check getView()
        // first.
        unbinder.unbind();
    }


}
