/*
 * One-time guide for the merchant credit feature. The activity itself listens to its next button
 * and to its PageScrollLayout. Tapping next and reaching the last page both call finishGuide,
 * which stores "second" under GUIDE_MERCHANT_CREDIT_KEY and closes the screen.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.ui.PageScrollLayout;
import com.torderel.marketbox.util.AppPrefs;

/**
 * Description: 引导页
 */

public class GuideSingleMerchantCreditActivity extends BaseActivity implements View.OnClickListener, PageScrollLayout.PageChangeListener {

    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.psl_single_merchant_credit)
    PageScrollLayout mPslSingleMerchantCredit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showActionBar();

        setContentView(R.layout.activity_guide_single_merchant_credit);

        // Binding must follow setContentView so the annotated views can be found.
        ButterKnife.bind(this);

        mBtnNext.setOnClickListener(this);
        mPslSingleMerchantCredit.setScrollListener(this);

    }

    private void finishGuide() {
        // commit writes synchronously, so the flag is saved before the activity finishes.
        AppPrefs.getPrefs(this)
                .edit()
                .putString(AppPrefs.GUIDE_MERCHANT_CREDIT_KEY, "second")
                .commit();
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO analytics SDK before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                finishGuide();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int page) {

    }

    @Override
    public void onLastPage() {
        finishGuide();
    }

}
