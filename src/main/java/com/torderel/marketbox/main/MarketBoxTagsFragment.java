/*
 * Builds the base tag view, then adds the three tab fragments at indices 0 to 2, wires up the
 * pager and shows the first tab.
 */
package com.torderel.marketbox.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderel.marketbox.HomeFragment;
import com.torderel.marketbox.MeFragment;
import com.torderel.marketbox.PartnerFragment;
import com.torderel.marketbox.base.TagFragment;

/**
 * The main screen's tab host: Home, Data (partner performance) and Me, in that order.
 */
public class MarketBoxTagsFragment extends TagFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        addTab(new HomeFragment(), getActivity(), 0, inflater);
        addTab(new PartnerFragment(), getActivity(), 1, inflater);
        addTab(new MeFragment(), getActivity(), 2, inflater);
        setupViewPager();
        selectTab(0);
        return view;
    }

    /**
     * Lets other code pick a tab by index: 0 is Home, 1 is Partner and 2 is Me, in the order they
     * are added.
     */
    public void switchTab(int index) {
        selectTab(index);
    }
}
