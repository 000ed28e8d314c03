/*
 * Connects GuideSingleMerchantCreditActivity's PageScrollLayout and next button to its fields by
 * id, and unbind nulls both.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.PageScrollLayout;

public class GuideSingleMerchantCreditActivity$$ViewBinder<T extends GuideSingleMerchantCreditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing or mistyped view here fails at once, citing this field's name.
        target.mPslSingleMerchantCredit = (PageScrollLayout) finder.castView((View) finder.findRequiredView(source, R.id.psl_single_merchant_credit, "field 'mPslSingleMerchantCredit'"), R.id.psl_single_merchant_credit, "field 'mPslSingleMerchantCredit'");
        target.mBtnNext = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'"), R.id.btn_next, "field 'mBtnNext'");
    }

    @Override
    public void unbind(T target) {
        // Dropping both references leaves the views free to be released while the activity object
        // remains.
        target.mPslSingleMerchantCredit = null;
        target.mBtnNext = null;
    }
}
