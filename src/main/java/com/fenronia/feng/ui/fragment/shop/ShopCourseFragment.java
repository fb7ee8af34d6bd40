/*
 * Shows the course list for one subject, whose id comes from the fragment arguments under
 * "subject_id". initViews reads that id, sets up a vertical list with pull-to-refresh and
 * load-more turned off, and requests the course index. The response builds a DragCourseAdapter
 * over the parsed course list and attaches it to the list. Tapping a course opens the course
 * detail screen only when its pay_status is 0; otherwise a toast says the course was already
 * bought.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.MyApp;
import com.fenronia.feng.R;
import com.fenronia.feng.adapter.DragCourseAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.bean.ShopCourseBean;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.ui.activity.plan.ActCourseDetail;
import com.fenronia.feng.utils.LogUtils;
import com.fenronia.feng.utils.MyHelper;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ShopCourseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set once in initViews from the arguments and sent as subject_id with every course request.
     */
    private int subject_id;
    private TextView planTip;
    private XRecyclerView chapter_rv;

    private TextView plan_tv_change;
    private TextView planSure;
    private MyHelper myHelper;
    private DragCourseAdapter dragAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_course;
    }

    @Override
    protected void initViews(View view) {
        // Needs arguments set before the view is built, as ShopFragment does for each page;
        // Bundle.getInt gives 0 when the key is absent.
        subject_id = getArguments().getInt("subject_id");
        chapter_rv = view.findViewById(R.id.shop_chapter_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chapter_rv.setPullRefreshEnabled(false);
        chapter_rv.setLoadingMoreEnabled(false);
        getData();
        chapter_rv.setNestedScrollingEnabled(false);
        chapter_rv.setLayoutManager(mLayoutManager);
    }

    private void getData() {
        Map<Object, Object> params = new HashMap<>();
        // A uid of -1 leaves out account_num and user_id, so the request then carries only
        // timestamp and subject_id.
        if(Const.uid!=-1){
            params.put("account_num", Const.phone);
            params.put("user_id", Const.uid);
        }
        params.put("timestamp", Const.gettimestamp());
        params.put("subject_id", subject_id);
        HttpHelper.get(MyUrl.ORDER_COURSE_INDEX, params, new RequestListener() {
            @Override
            public void onFail(String msg) {
                LogUtils.e("TAG--ORDER_COURSE_INDEX" + "onFail=" + msg);
                ToastUtils.showToast(getActivity(), msg);
            }

            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("TAG" + e.getMessage());
                ToastUtils.showToast(MyApp.getmContext(), "请求失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e("TAG--ORDER_COURSE_INDEX" + "response=" + response);
                final ShopCourseBean shopCourseBean = JsonUtils.parseJsonToBean(response, ShopCourseBean.class);
                // A response that cannot be parsed leaves the list without an adapter and shows
                // nothing to the user.
                if (shopCourseBean == null) {
                    return;
                }
                // A new adapter replaces any earlier one each time a response is handled.
                dragAdapter = new DragCourseAdapter(getActivity(), shopCourseBean.getSubjectCourseList());
                chapter_rv.setAdapter(dragAdapter);
                dragAdapter.setOnclickItemListener(new DragCourseAdapter.OnclickItemListener() {
                    @Override
                    public void onClick(int subjectId, long courseId, int position) {
                        // Looks the course up by the adapter's position in the list captured by
                        // this closure; for example position 2 with pay_status 1 shows the
                        // already-bought toast and opens nothing.
                        if(shopCourseBean.getSubjectCourseList().get(position).getPay_status()==0){
                            Intent intent = new Intent(getContext(), ActCourseDetail.class);
                            // Extra keys are case-sensitive, so "course_Id" must match the key the
                            // detail screen reads.
                            intent.putExtra("subject_id", subjectId);
                            intent.putExtra("course_Id", courseId);
                            startActivity(intent);
                        }else{
                            ToastUtils.showToastShort(getActivity(), "亲,此课程已购买。");
                        }
                    }
                });
                LogUtils.e(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
