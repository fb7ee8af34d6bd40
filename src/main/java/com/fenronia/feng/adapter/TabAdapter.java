package com.fenronia.feng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter for a fixed list of fragments with one title each; TabLayout.setupWithViewPager
 * takes the tab texts from getPageTitle.
 */
public class TabAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept by reference and read by position. list_title needs an entry for every
     * fragment, or getPageTitle throws.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public TabAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_title = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone.
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_title.get(position);
    }
}
