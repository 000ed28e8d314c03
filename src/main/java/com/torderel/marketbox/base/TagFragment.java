/*
 * Hosts a row of tab headers above a ViewPager of TabFragment pages. Tabs must be added with
 * addTab after onCreateView has bound the views and before setupViewPager, which builds the
 * adapter from the same list. A header click only moves the pager; the pager's onPageSelected then
 * drives selectTab and switchTab. switchTab tells the old tab it was unselected and the new one it
 * was selected. Each header's view tag holds its tab index, which links headers back to tabs.
 */
package com.torderel.marketbox.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.TabPagerAdapter;
import com.torderel.marketbox.ui.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class TagFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.ll_tab_bar)
    LinearLayout mLlTabBar;

    @Bind(R.id.vp_container)
    ViewPager mVpContainer;

    private List<TabFragment> tabs;

    private int currentIndex;

    private TabClickListener tabClickListener;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected void setupViewPager() {
        mVpContainer.setAdapter(new TabPagerAdapter(getChildFragmentManager(), tabs));
        mVpContainer.setPageTransformer(true, new AlphaPageTransformer());
        mVpContainer.setOnPageChangeListener(this);
        // The limit equals the tab count, so with 4 tabs every page stays created and none is torn
        // down when the user moves between them.
        mVpContainer.setOffscreenPageLimit(tabs.size());
    }

    protected void addTab(TabFragment tab, Context context, int index,
                          LayoutInflater inflater) {
        // 新建View
        if (tabs == null)
            tabs = new ArrayList<>();
        // tabs.add needs an index between 0 and the current size. The header is appended to the
        // end of the bar whatever the index, so bar order, tags and list positions match only when
        // tabs are added as 0, 1, 2 and so on.
        tabs.add(index, tab);
        View it = tab.createTabView(context, inflater, mLlTabBar);
        if (it == null) {// 没有的用户自己做
            it = createDefaultTabView(context, index);
        }

        tab.setTagFragment(this);
        it.setTag(index);// 设置tag方便查找
        // mLlTabBar is bound only by onCreateView, so this call needs that to have run first.
        mLlTabBar.addView(it);

        if (tabClickListener == null)
            tabClickListener = new TabClickListener();
        it.setOnClickListener(tabClickListener);

    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private View createDefaultTabView(Context context, int index) {
        TextView tv = new TextView(context);
        // 以序号作为标签文字
        tv.setText(String.valueOf(index));
        return tv;
    }

    public TabFragment getTab(int index) {

        return tabs == null ? null : tabs.get(index);
    }

    public void selectTab(int index) {
        if (index < 0)
            throw new java.lang.NullPointerException();
        // findViewWithTag compares tags with equals, so the autoboxed index finds the header
        // tagged in addTab.
        View tabView = mLlTabBar.findViewWithTag(index);
        switchTab(index, tabView);
    }

    /**
     * 切换到指定标签
     */
    private void switchTab(int index, View view) {
        TabFragment it = tabs.get(index);
        if (it == null)
            throw new java.lang.IllegalAccessError("has no tag in tab group!");
        // On the first switch currentIndex still holds its default 0, so tab 0 receives
        // onTabUnselected even if it was never selected.
        deselectCurrentTab();
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
        currentIndex = index;

        // When called from onPageSelected, the pager is already on this item; ViewPager returns
        // early for the current item, so onPageSelected does not fire again.
        mVpContainer.setCurrentItem(this.currentIndex);

        it.onTabSelected(view);
    }

    private void deselectCurrentTab() {
        TabFragment it = tabs.get(currentIndex);
        if (it != null) {
            View sitemview = mLlTabBar.findViewWithTag(currentIndex);
            it.onTabUnselected(sitemview);
        }
    }

    /**
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind clears the bound views, so addTab, selectTab and setupViewPager need
        // a fresh onCreateView afterwards.
        ButterKnife.unbind(this);
    }

    private class TabClickListener implements android.view.View.OnClickListener {

        /**
         * (non-Javadoc)
         *
         * @see android.view.View.OnClickListener#onClick(android.view.View)
         */
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The tag set in addTab is an Integer; a click on the tab that is already current is
            // ignored.
            int toSelectIndex = (Integer) v.getTag();
            if (toSelectIndex < 0 || toSelectIndex == currentIndex)
                return;
            // Only the pager moves here; the tab callbacks run once the pager reports the new page
            // through onPageSelected.
            mVpContainer.setCurrentItem(toSelectIndex);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        clearCache();
    }

    private void clearCache() {
    }
}
