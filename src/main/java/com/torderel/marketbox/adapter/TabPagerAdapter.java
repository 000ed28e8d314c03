/*
 * Backs a ViewPager with a fixed list of tab fragments, letting FragmentStatePagerAdapter create
 * and release their state as pages change.
 */
package com.torderel.marketbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torderel.marketbox.base.TabFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<TabFragment> tabs;

    public TabPagerAdapter(FragmentManager fm, List<TabFragment> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs == null ? null : tabs.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return tabs == null ? 0 : tabs.size();
    }

}
