/*
 * Builds the study plan screen: a fixed three-tab TabLayout tied to a ViewPager whose pages are
 * PlanOneFragment instances for subject ids 100, 200 and 300. The opening page is chosen from the
 * global Const.subject_id. In place of the empty titles, each tab gets a custom view with an icon
 * and a string label. The back icon finishes the hosting activity.
 */
package com.fenronia.feng.ui.fragment.plan;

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
import com.fenronia.feng.adapter.TabAdapter;
import com.fenronia.feng.base.BaseFragment;
import com.fenronia.feng.common.Const;
import com.fenronia.feng.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 学习提升计划界面
 */
public class PlanFragment extends BaseFragment {

    private TabLayout Membetab;
    public ViewPager Membevp;
    private PlanOneFragment planFragment1,planFragment2,planFragment3;
    List<String> list_title;  //标题集合
    List<Fragment> list_fragment;  //Fragment集合
    private TextView titlename;
    private ImageView iv_back;
    int iconSize;
    Toolbar toolbar;
    TextView tvTitle;


    /**
     * Shared by every tab's clickable view; setupTabIcons stores the tab index as that view's tag,
     * and it is read back here.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initViews(final View view) {
        iv_back = view.findViewById(R.id.iv_back);
        titlename = view.findViewById(R.id.titlename);

        titlename.setText("学习计划");

        //初始化fragment
        Membetab = view.findViewById(R.id.member_tab);
        Membevp = view.findViewById(R.id.member_vp);
        planFragment1 = new PlanOneFragment();
        planFragment2 = new PlanOneFragment();
        planFragment3 = new PlanOneFragment();
        // Each page reads subject_id from its arguments, so the order here fixes which subject
        // each tab loads.
        Bundle bundle1 = new Bundle();bundle1.putInt("subject_id",100);planFragment1.setArguments(bundle1);
        Bundle bundle2 = new Bundle();bundle2.putInt("subject_id",200);planFragment2.setArguments(bundle2);
        Bundle bundle3 = new Bundle();bundle3.putInt("subject_id",300);planFragment3.setArguments(bundle3);

        //初始化集合
        list_title = new ArrayList<>();
        // Titles stay empty; the visible labels come from the custom tab views set in
        // setupTabIcons.
        list_title.add("");
        list_title.add("");
        list_title.add("");
        list_fragment = new ArrayList<>();
        list_fragment.add(planFragment1);
        list_fragment.add(planFragment2);
        list_fragment.add(planFragment3);
        //初始化适配器
        Membetab.setTabMode(TabLayout.MODE_FIXED);
        // Child fragment manager, because the pages are nested inside this fragment.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager(), list_fragment, list_title);
        Membevp.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be attached
        // after this call, as setupTabIcons does.
        Membetab.setupWithViewPager(Membevp);//此方法就是让tablayout和ViewPager联动
        //定位到当前页数显示
        if (Const.subject_id<200){
            Membevp.setCurrentItem(0);
        }
        else if (Const.subject_id<300){
            Membevp.setCurrentItem(1);
        }
        else {
            Membevp.setCurrentItem(2);
        }
        setupTabIcons();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

    }

    /**
     * Walks the tabs created from the adapter and gives each the custom view for its index. It
     * then tags the view holding that custom view with the index and attaches the shared click
     * listener.
     */
    private void setupTabIcons() {
        for (int i = 0; i < Membetab.getTabCount(); i++) {
            TabLayout.Tab tab = Membetab.getTabAt(i);
            if (tab!=null){
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
    }

    /**
     * 获取到Tab标签的view
     */
    public View getTabView(int position) {
        // Below API 21, the value 80 is passed through DensityUtil.px2dip first; from API 21 on,
        // it is used unchanged as the icon's layout width and height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //基于21的dp与px的转换
            iconSize = DensityUtil.px2dip(getActivity(), 80);
        } else {
            iconSize = 80;
        }
        // A fresh view is built per call; the index picks the icon selector and label, and any
        // index past 1 falls to the third style.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mem_tab_style, null);//加载自己设置的样式

        TextView tvText = view.findViewById(R.id.btn_plan);
        ImageView ivImage = view.findViewById(R.id.iv_plan);
        if (position == 0) {
            ivImage.setImageResource(R.drawable.plan_tab_selsctor);
            ViewGroup.LayoutParams para = ivImage.getLayoutParams();
            para.width = iconSize;
            para.height = iconSize;
            ivImage.setLayoutParams(para);
            tvText.setText(R.string.feixing);
        } else if (position == 1) {
            ivImage.setImageResource(R.drawable.plan_tabjiwu_selsctor);
            ViewGroup.LayoutParams para = ivImage.getLayoutParams();
            para.width = iconSize;
            para.height = iconSize;
            ivImage.setLayoutParams(para);
            tvText.setText(R.string.jiwu);
        } else {
            ivImage.setBackgroundResource(R.drawable.plan_tabqianpai_selsctor);
            ViewGroup.LayoutParams para = ivImage.getLayoutParams();
            para.width = iconSize;
            para.height = iconSize;
            ivImage.setLayoutParams(para);
            tvText.setText(R.string.qianpai);
        }
        return view;
    }

}
