package com.fenronia.feng.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fenronia.feng.R;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.bean.UpdateInformation;
import com.fenronia.feng.common.MyUrl;
import com.fenronia.feng.ui.fragment.find.FindFragment;
import com.fenronia.feng.ui.fragment.home.HomeFragment;
import com.fenronia.feng.ui.fragment.shop.ShopFragment;
import com.fenronia.feng.utils.UpdateManager;
import com.fenronia.feng.utils.netUtils.HttpHelper;
import com.fenronia.feng.utils.netUtils.JsonUtils;
import com.fenronia.feng.utils.netUtils.RequestListener;
import com.squareup.okhttp.Request;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 主页面: hosts the tab pages, one fragment per button of the bottom bar.
 */
public class MainActivity extends BaseActivity implements CancelAdapt {

    private final int[] tabIds = {R.id.main_home, R.id.main_shop, R.id.main_find};
    private final Fragment[] pages = {new HomeFragment(), new ShopFragment(), new FindFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        checkUpdate();
        RadioGroup tabs = findViewById(R.id.main_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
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
        tabs.check(tabIds[0]);
    }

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
