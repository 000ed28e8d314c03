/*
 * Shows the user's merchant entries on two swipeable pages, one waiting for modification and one
 * submitted, with ActionBar tabs kept in step with the ViewPager. onCreate builds the pager and
 * the tabs, then loadData shows a loading dialog and asks MarketApi for the list through a
 * FirstMerchantListCallback that holds this activity. Page selection selects the matching tab, and
 * tab selection moves the pager. loadData runs again whenever any started activity returns a
 * result.
 */
package com.torderel.marketbox.mymerchant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.GuideSingleMerchantCreditActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.fragment.SubmitFragment;
import com.torderel.marketbox.fragment.WaitForModifyFragment;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class MyMerchantActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ActionBar.TabListener {
    private ActionBar.Tab waitForModifyTab;
    private int waitForModifyCount;
    private ActionBar.Tab submitTab;
    private ViewPager pager;
    /**
     * These lists are handed to the fragments when the adapter creates them. They are not assigned
     * in this class, so they are null until something else sets them.
     */
    List<AuditMaterialModel> waitForModifyList;
    List<AuditMaterialModel> submitList;
    WaitForModifyFragment waitForModifyFragment;
    SubmitFragment submitFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged and swallowed. A failure part way through skips the
        // remaining steps, including loadData.
        try {
            setContentView(R.layout.activity_my_merchant);
            setTitle(R.string.my_merchant);
            pager = (ViewPager) findViewById(R.id.pager);
            // Tabs are created only when the pager exists. Without it, waitForModifyTab and
            // submitTab stay null, and the count setters dereference them.
            if (pager != null) {
                pager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager()));
                pager.setOnPageChangeListener(this);
                pager.setPageMarginDrawable(R.drawable.abs__ab_bottom_solid_dark_holo);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    waitForModifyTab = actionBar.newTab();
                    submitTab = actionBar.newTab();
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
                    // The order in which tabs are added must match the adapter positions, because
                    // onTabSelected passes tab.getPosition() straight to the pager as a page
                    // index.
                    actionBar.addTab(waitForModifyTab
                            .setText(R.string.waitfor_modify)
                            .setTabListener(this));

                    actionBar.addTab(submitTab
                            .setText(R.string.submitted)
                            .setTabListener(this));
                }
            }

            loadData();
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    private void loadData() {
        // progressDialog is a field inherited from BaseActivity, and it is not dismissed in this
        // class.
        progressDialog = DialogUtil.showDialogMessage(this,getString(R.string.loading),true);
        FirstMerchantListCallback firstMerchantListCallback = new FirstMerchantListCallback(this);
        MarketApi.getInstance().queryFirstMerchantList(firstMerchantListCallback);

    }

    private class MerchantPagerAdapter extends FragmentPagerAdapter {


        public MerchantPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter asks for an item only when it holds no fragment for that position.
         * The list is read at that moment and the matching fragment field is overwritten. A
         * getCount of 2 keeps positions other than 0 and 1 from being requested.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return waitForModifyFragment = new WaitForModifyFragment(waitForModifyList);
                case 1:
                    return submitFragment = new SubmitFragment(submitList);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }

    /**
     * Keeps the count for getWaitForModifyCount and puts it into the first tab's label. For
     * example, a count of 3 fills the number slot of waitfor_modify_with_x_number.
     */
    public void setWaitForModifyCount(int count) {
        waitForModifyCount = count;
        waitForModifyTab.setText(getString(R.string.waitfor_modify_with_x_number, count));
    }

    public int getWaitForModifyCount() {
        return waitForModifyCount;
    }

    /**
     * Only the label changes here. The submitted count is not stored anywhere.
     */
    public void setSubmitCount(int count) {
        submitTab.setText(getString(R.string.submit_with_x_number, count));
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the requestCode or resultCode, so returning from any activity started
        // here refreshes the lists.
        loadData();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item closes the screen, and finish runs before the superclass sees the item.
        finish();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Do nothing.
    }

    @Override
    public void onPageSelected(int position) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The guide opens whenever the stored key is missing or empty. This method never
            // writes that key.
            SharedPreferences sp = AppPrefs.getPrefs(this);
            Logger.e("guide_single_merchant_credit" + AppPrefs.GUIDE_MERCHANT_CREDIT_KEY);
            // Show the credit guide the first time the submitted tab is opened
            if (position == 1 && !StringUtils.isNotEmpty(sp.getString(AppPrefs.GUIDE_MERCHANT_CREDIT_KEY, ""))) {
                Intent intent = new Intent(this, GuideSingleMerchantCreditActivity.class);
                startActivity(intent);
            }
            actionBar.setSelectedNavigationItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Do nothing.
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Do nothing.
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Do nothing.
    }
}
