/*
 * Shows the promotion list in a vertical RecyclerView. One GET, with only a timestamp, is sent
 * when the views are created. The parsed promotion list is handed to FindAdapter; a failure
 * message from the server is shown as a toast, and network errors are only logged.
 */
package com.fenronia.feng.ui.fragment.find;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.FindAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.FindBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 发现: the promotions of MyUrl.FIND_LIST.
 */
public class FindFragment extends BaseFragment {

    private RecyclerView find_rv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews(View view) {
        find_rv = view.findViewById(R.id.find_rv);
        find_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Loads only once, at view creation; the list is not refreshed later.
        getData();
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        // Only a timestamp is sent; no user fields are added.
        params.put("timestamp", Const.gettimestamp());
        // HttpHelper delivers every callback on the main thread, so the RecyclerView can be set
        // directly in onResponse.
        HttpHelper.get(MyUrl.FIND_LIST, params, new RequestListener() {
            @Override
            public void onFail(String msg) {
                ToastUtils.showToast(getActivity(), msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG--FIND_LIST" + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                FindBean findBean = JsonUtils.parseJsonToBean(response, FindBean.class);
                // An unparseable voc_body leaves the list with no adapter and shows no message.
                if (findBean == null) {
                    return;
                }
                // The list is passed straight from the bean to a new adapter.
                find_rv.setAdapter(new FindAdapter(getActivity(), findBean.getPromotionInfoList()));
            }
        });
    }
}
