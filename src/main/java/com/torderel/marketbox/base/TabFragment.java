/*
 * Abstract page hosted by TagFragment: subclasses supply a header view for the tab bar and receive
 * selection callbacks. TagFragment stores itself in each tab through setTagFragment when the tab
 * is added. The loaded flag is cleared in onDestroy, so a recreated tab starts out unloaded.
 */
package com.torderel.marketbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabFragment extends BaseFragment {

    private TagFragment tagFragment;

    protected boolean loaded = false;

    public void setTagFragment(TagFragment tagFragment) {

        this.tagFragment = tagFragment;
    }

    /**
     * Returning null makes TagFragment.addTab use a TextView that shows the tab's index.
     */
    public abstract View createTabView(Context context, LayoutInflater inflater,
                                       View root);

    protected void onTabSelected(View tabView) {
    }

    protected void onTabUnselected(View tabView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaded = false;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
