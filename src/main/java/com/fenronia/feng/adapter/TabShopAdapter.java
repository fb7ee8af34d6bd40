package com.fenronia.feng.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pager adapter for the shop tabs. Same as TabAdapter; the shop passes empty titles and puts its
 * own view on each tab after setupWithViewPager.
 */
public class TabShopAdapter extends TabAdapter {

    /**
     * Passes all three arguments to TabAdapter unchanged. The titles may be empty strings.
     */
    public TabShopAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_title) {
        super(fm, list_fragment, list_title);
    }
}
