/*
 * Shop screen holding three ShopCourseFragment pages, for subject ids 100, 200 and 300, under a
 * fixed tab bar whose tabs carry custom icon-and-label views. initViews builds the pages and their
 * arguments, wires the ViewPager adapter, links the tabs to it, chooses the start page from
 * Const.subject_id, and only then replaces each tab's view. setupTabIcons has to run after
 * setupWithViewPager, because linking the pager rebuilds the tabs from the adapter and would drop
 * custom views set before it.
 */
package com.fenronia.feng.ui.fragment.shop;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronia.feng.R;
import com.fenronia.feng.adapter.TabShopAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {
    /**
     * Pages in tab order: index 0, 1 and 2 hold the fragments for subject ids 100, 200 and 300,
     * matching the start-tab ranges below.
     */
    List<Fragment> list_fragment;
    List<String> list_title;
    private TabLayout Membetab;
    public ViewPager Membevp;

    private ShopCourseFragment courseFragment1;
    private ShopCourseFragment courseFragment2;
    private ShopCourseFragment courseFragment3;
    Toolbar toolbar;
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("购买课程");
        Membetab = view.findViewById(R.id.membershop_tab);
        Membevp = view.findViewById(R.id.membershop_vp);
        courseFragment1 = new ShopCourseFragment();
        courseFragment2 = new ShopCourseFragment();
        courseFragment3 = new ShopCourseFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("subject_id", 100);
        courseFragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("subject_id", 200);
        courseFragment2.setArguments(bundle2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("subject_id", 300);
        courseFragment3.setArguments(bundle3);

        list_title = new ArrayList<>();
        // Titles stay empty because each tab's visible label comes from the custom view built in
        // getTabView.
        list_title.add("");
        list_title.add("");
        list_title.add("");

        list_fragment = new ArrayList<>();
        list_fragment.add(courseFragment1);
        list_fragment.add(courseFragment2);
        list_fragment.add(courseFragment3);

        Membetab.setTabMode(TabLayout.MODE_FIXED);
        // Uses this fragment's child manager, so the pages are owned by this fragment and built
        // anew with its view.
        TabShopAdapter tabAdapter = new TabShopAdapter(getChildFragmentManager(), list_fragment, list_title);
        Membevp.setAdapter(tabAdapter);
        Membetab.setupWithViewPager(Membevp);
        // Picks the starting tab from Const.subject_id: values below 200 choose tab 0, 200 to 299
        // choose tab 1, 300 and above choose tab 2.
        if(Const.subject_id<200){
            Membevp.setCurrentItem(0);
        }else if(Const.subject_id<300){
            Membevp.setCurrentItem(1);
        }else{
            Membevp.setCurrentItem(2);
        }
        setupTabIcons();
    }

    private void setupTabIcons() {
        // The tab count now comes from the adapter, so this walks one tab per page in
        // list_fragment.
        for (int i = 0; i < Membetab.getTabCount(); i++) {
            TabLayout.Tab tab = Membetab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    // The custom view's parent is the tab's own view, so the index tag and click
                    // listener cover the whole tab area, not just the icon and label.
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the tab index that setupTabIcons stored as this view's tag.
            int index = (int) v.getTag();
        }
    };
    /**
     * Edge length for the tab icons, recomputed on every getTabView call before it is applied.
     */
    int iconSize;

    public View getTabView(int position) {
        // Before Lollipop the 80 first goes through DensityUtil.px2dip; from Lollipop on 80 is
        // used as is, and either result is written into layout params, which are in pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            iconSize = DensityUtil.px2dip(getActivity(), 80);
        } else {
            iconSize = 80;
        }
        // Inflated with no parent; the ImageView inside still keeps the layout params from the
        // layout file, which each branch below resizes to iconSize.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.mem_tab_style, null);
        TextView tv = v.findViewById(R.id.btn_plan);
        ImageView iv = v.findViewById(R.id.iv_plan);
        // Position picks the icon and label: 0 and 1 set the icon as the image source, while any
        // other position sets it as the background.
        if (position == 0) {
            iv.setImageResource(R.drawable.plan_tab_selsctor);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = params.height = iconSize;
            iv.setLayoutParams(params);
            tv.setText(R.string.feixing);
        } else if (position == 1) {
            iv.setImageResource(R.drawable.plan_tabjiwu_selsctor);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = params.height = iconSize;
            iv.setLayoutParams(params);
            tv.setText(R.string.jiwu);
        } else {
            iv.setBackgroundResource(R.drawable.plan_tabqianpai_selsctor);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = params.height = iconSize;
            iv.setLayoutParams(params);
            tv.setText(R.string.qianpai);
        }
        return v;
    }
}
