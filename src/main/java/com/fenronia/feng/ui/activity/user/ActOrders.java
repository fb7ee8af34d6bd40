/*
 * Shows the user's orders as three swipeable tabs, each an OrderFragment that is told its index
 * through the type argument. initViews pairs fragments and titles by position and hands both lists
 * to TabAdapter. It then links the tab bar to the pager and opens the tab chosen by the fromType
 * extra.
 */
package com.fenronia.feng.ui.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.TabAdapter;
import com.fenronia.feng.base.BaseActivity;
import com.fenronia.feng.ui.fragment.shop.OrderFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class ActOrders extends BaseActivity implements CancelAdapt {
	@BindView(R.id.member_tab)
	TabLayout Membetab;
	@BindView(R.id.member_vp)
	ViewPager Membevp;

	@BindView(R.id.titlename)
	TextView titlename;
	List<Fragment> list_fragment;// 定义要装fragment的列表
	List<String> list_title;// 界面列表的名称
	private int fromType;//1:待付款的跳转；

	/**
	 *
	 * @param v
	 *            通过控件的Id来区别不同的按钮
	 */
	@OnClick({R.id.iv_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			default:
		}
	}

	@Override
	protected void initViews() {
		ButterKnife.bind(this);
		titlename.setText("订单");
		// A missing extra gives -1, which falls to the first tab like any value other than 1.
		fromType = getIntent().getIntExtra("fromType",-1);
		list_title = new ArrayList();
		list_fragment = new ArrayList<>();
		// Fragment i gets type i, so index 1 is the same page as the 待付款 title added second.
		for (int i = 0; i < 3; i++) {
			OrderFragment fragment = new OrderFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("type", i);
			fragment.setArguments(bundle);
			list_fragment.add(fragment);
		}

		list_title.add("全部");
		list_title.add("待付款");
		list_title.add("已完成");

		Membetab.setTabMode(TabLayout.MODE_FIXED);

		Membevp.setAdapter(new TabAdapter(getSupportFragmentManager(), list_fragment, list_title));
		// Runs after setAdapter so the tab bar can build its tabs from the pager's adapter.
		Membetab.setupWithViewPager(Membevp);
		if (fromType == 1){
			Membevp.setCurrentItem(1);
		}else {
			Membevp.setCurrentItem(0);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_orders;
	}


}
