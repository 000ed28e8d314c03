/*
 * Base for fragments shown as tabs of a TagFragment. Subclasses build their tab view and may react
 * when their tab is selected or deselected. They track whether their data has been loaded.
 */
package com.torderel.marketbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TabItemFragment extends BaseFragment {

    private TagFragment host;

    /**
     * Subclasses can check this to load their data only once; onDestroy sets it back to false.
     */
    protected boolean isDataLoaded = false;

    public abstract View createTabView(Context context, LayoutInflater inflater, View parent);

    public void setHost(TagFragment host) {
        this.host = host;
    }

    /**
     * Both selection hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onTabSelected(View selectedView) {

    }

    protected void onTabDeselected(View selectedView) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a recreated fragment loads its data again.
        isDataLoaded = false ;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
