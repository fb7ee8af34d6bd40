/*
 * Order list screen where three OrderFragment pages share one ViewPager linked to a fixed tab bar.
 * Each page gets its filter through its "type" argument, and the pager always opens on the first
 * tab. Titles and pages are added in matching order, so index i pairs title i with the fragment
 * for type i.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.TabAdapter;
import com.fenronia.feng.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list with three OrderFragment tabs titled all, pending payment and completed.
 */
public class ShopOrderFragment extends BaseFragment {
    List<Fragment> list_fragment;
    List<String> list_title;
    private TabLayout Membetab;
    public ViewPager Membevp;

    private OrderFragment orderFragment1;
    private OrderFragment orderFragment2;
    private OrderFragment orderFragment3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_order;
    }

    @Override
    protected void initViews(View view) {

        Membetab = view.findViewById(R.id.member_tab);
        Membevp = view.findViewById(R.id.member_vp);
        orderFragment1 = new OrderFragment();
        orderFragment2 = new OrderFragment();
        orderFragment3 = new OrderFragment();
        Bundle bundle1 = new Bundle();
        // "type" is the order_status filter: 0 all, 1 awaiting payment, 2 completed.
        bundle1.putInt("type", 0);
        orderFragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        orderFragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        orderFragment3.setArguments(bundle3);

        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("待付款");
        list_title.add("已完成");

        list_fragment = new ArrayList<>();
        list_fragment.add(orderFragment1);
        list_fragment.add(orderFragment2);
        list_fragment.add(orderFragment3);

        Membetab.setTabMode(TabLayout.MODE_FIXED);
        // The pages go to the activity's fragment manager, unlike ShopFragment, which uses its
        // child manager.
        TabAdapter tabAdapter=new TabAdapter(getActivity().getSupportFragmentManager(),list_fragment,list_title);
        Membevp.setAdapter(tabAdapter);
        // Linking after setAdapter builds one tab per page and takes each tab's text from
        // list_title.
        Membetab.setupWithViewPager(Membevp);

        // Opens on the all-orders tab each time the view is built.
        Membevp.setCurrentItem(0);
    }

}
