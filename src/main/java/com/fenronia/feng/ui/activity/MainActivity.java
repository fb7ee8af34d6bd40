/*
 * Shows one of four tab fragments under a bottom RadioGroup, checks the server for a newer app
 * version at start, and answers the share event from EventBus. initViews adds all four fragments
 * hidden in one transaction. It then checks the first tab, which runs showPage; showPage shows the
 * page whose index matches the checked id in tabIds and hides the rest. The share request and the
 * update check both get their answers through RequestListener callbacks.
 */
package com.fenronia.feng.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.MyEBEvent;
import com.fenronia.feng.bean.UpdateInformation;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.fragment.find.FindFragment;
import com.fenronia.feng.ui.fragment.home.HomeFragment;
import com.fenronia.feng.ui.fragment.shop.ShopFragment;
import com.fenronia.feng.ui.fragment.user.UserInfoFragment;
import com.fenronia.feng.utils.ToastUtils;
import com.fenronia.feng.utils.UpdateManager;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面: hosts the tab pages, one fragment per button of the bottom bar.
 */
public class MainActivity extends BaseActivity implements CancelAdapt {

    /**
     * Index i of tabIds selects index i of pages, so a new tab must go into both arrays at the
     * same place.
     */
    private final int[] tabIds = {R.id.main_home, R.id.main_shop, R.id.main_find, R.id.main_user};
    /**
     * The fragments are made once with the activity and then only shown or hidden, never replaced,
     * so each keeps its views and state while another tab is up.
     */
    private final Fragment[] pages = {new HomeFragment(), new ShopFragment(), new FindFragment(), new UserInfoFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        checkUpdate();
        RadioGroup tabs = findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every page is added hidden, so none of them shows until a tab is checked.
        for (Fragment page : pages) {
            transaction.add(R.id.main_content, page).hide(page);
        }
        transaction.commit();
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showPage(checkedId);
            }
        });
        // The listener is set before this first check, so the check runs showPage and home becomes
        // visible; with the two steps swapped no page would show at start.
        tabs.check(tabIds[0]);
        // Registers only after the views and pages exist; onDestroy unregisters, so the bus stops
        // holding the finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享 (Const.SHARE from the Me page): fetches the share link and opens the share sheet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what != Const.SHARE) {
            return;
        }
        // Identifies the user by the account number and id that Const holds from login, plus a
        // timestamp.
        Map<Object, Object> params = new HashMap<>();
        params.put("account_num", Const.phone);
        params.put("user_id", Const.uid);
        params.put("timestamp", Const.gettimestamp());
        HttpHelper.get(MyUrl.SHARE, params, new RequestListener() {
            @Override
            public void onResponse(String json) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, JsonUtils.getFieldValue(json, "share_title"));
                // The text is share_content, a space, then share_url; for example, content "abc"
                // and url "u" give "abc u".
                intent.putExtra(Intent.EXTRA_TEXT, JsonUtils.getFieldValue(json, "share_content") + " " + JsonUtils.getFieldValue(json, "share_url"));
                // createChooser makes the system show its app picker each time, titled 分享.
                startActivity(Intent.createChooser(intent, "分享"));
            }

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showToast(MainActivity.this, errorMsg);
            }
        });
    }

    /**
     * Shows the page at the index where tabId appears in tabIds and hides all the others in one
     * commit; an id that is not in tabIds hides every page.
     */
    private void showPage(int tabId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == tabId) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
        }
        transaction.commit();
    }

    /**
     * 检查更新：服务器版本较新时由 UpdateManager 提示下载安装
     */
    private void checkUpdate() {
        HttpHelper.get(MyUrl.getUpdateInfo, null, new RequestListener() {
            @Override
            public void onResponse(String result) {
                new UpdateManager(MainActivity.this, JsonUtils.parseJsonToBean(result, UpdateInformation.class)).checkUpdate();
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }
}
