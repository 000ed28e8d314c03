/*
 * Fills the view fields of a MerchantTypeActivity from its inflated layout, and clears them again.
 * bind looks up each required id through the ButterKnife Finder, casts the view to the field's
 * declared type and assigns it directly onto the target, so those fields cannot be private. unbind
 * sets the same twenty-six fields back to null. bind has to run after the activity's content view
 * is set, because every lookup searches the given source.
 */
package com.torderel.marketbox.apply;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.ui.UpdatedCheckableLinearLayout;

public class MerchantTypeActivity$$ViewBinder<T extends MerchantTypeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs every lookup in order, and none of the bindings is optional. findRequiredView fails
     * with an error naming the field when an id is missing from the layout, and castView fails the
     * same way when the view found has a different class. A layout change that drops or retypes
     * any of these views therefore stops binding at that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One reused local holds each found view only until it has been cast and stored on the
        // target.
        View view;
        // The last argument is only the description used in failure messages and does not choose
        // the field being assigned. Renaming a field means updating this string as well as the
        // assignment.
        view = finder.findRequiredView(source, R.id.tv_ins, "field 'mInsTv'");
        target.mInsTv = (TextView) finder.castView(view, R.id.tv_ins, "field 'mInsTv'");
        view = finder.findRequiredView(source, R.id.rl_mobile, "field 'mMobileRl'");
        target.mMobileRl = (RelativeLayout) finder.castView(view, R.id.rl_mobile, "field 'mMobileRl'");
        view = finder.findRequiredView(source, R.id.tet_mobile, "field 'mMobileTet'");
        target.mMobileTet = (TipsEditText) finder.castView(view, R.id.tet_mobile, "field 'mMobileTet'");
        view = finder.findRequiredView(source, R.id.daily_balance_merchant, "field 'mDailyBalanceMerchant'");
        target.mDailyBalanceMerchant = (CheckedTextView) finder.castView(view, R.id.daily_balance_merchant, "field 'mDailyBalanceMerchant'");
        view = finder.findRequiredView(source, R.id.each_receipt_balance_debit_merchant, "field 'mEachReceiptBalanceDebitMerchant'");
        target.mEachReceiptBalanceDebitMerchant = (CheckedTextView) finder.castView(view, R.id.each_receipt_balance_debit_merchant, "field 'mEachReceiptBalanceDebitMerchant'");
        // The three type items are bound as UpdatedCheckableLinearLayout, so the layout must
        // declare them with that class or castView fails.
        view = finder.findRequiredView(source, R.id.item_merchant, "field 'mMerchantItem'");
        target.mMerchantItem = (UpdatedCheckableLinearLayout) finder.castView(view, R.id.item_merchant, "field 'mMerchantItem'");
        view = finder.findRequiredView(source, R.id.daily_balance_individual, "field 'mDailyBalanceIndividual'");
        target.mDailyBalanceIndividual = (CheckedTextView) finder.castView(view, R.id.daily_balance_individual, "field 'mDailyBalanceIndividual'");
        view = finder.findRequiredView(source, R.id.each_receipt_balance_debit_credit_individual, "field 'mEachReceiptBalanceDebitCreditIndividual'");
        target.mEachReceiptBalanceDebitCreditIndividual = (CheckedTextView) finder.castView(view, R.id.each_receipt_balance_debit_credit_individual, "field 'mEachReceiptBalanceDebitCreditIndividual'");
        view = finder.findRequiredView(source, R.id.item_individual, "field 'mIndividualItem'");
        target.mIndividualItem = (UpdatedCheckableLinearLayout) finder.castView(view, R.id.item_individual, "field 'mIndividualItem'");
        view = finder.findRequiredView(source, R.id.item_qr_code, "field 'mQrCodeItem'");
        target.mQrCodeItem = (UpdatedCheckableLinearLayout) finder.castView(view, R.id.item_qr_code, "field 'mQrCodeItem'");
        view = finder.findRequiredView(source, R.id.ct_merchant_bankcard_type_1, "field 'mCtMerchantBankcardType1'");
        target.mCtMerchantBankcardType1 = (CheckedTextView) finder.castView(view, R.id.ct_merchant_bankcard_type_1, "field 'mCtMerchantBankcardType1'");
        view = finder.findRequiredView(source, R.id.ct_personal_bankcard_type, "field 'mCtPersonalBankcardType'");
        target.mCtPersonalBankcardType = (CheckedTextView) finder.castView(view, R.id.ct_personal_bankcard_type, "field 'mCtPersonalBankcardType'");
        // The Haoda views from here through ctv_account_type_haoda are bound even when the
        // activity later hides them. These ids must exist in the layout whatever the user's Haoda
        // setting is.
        view = finder.findRequiredView(source, R.id.daily_balance_haoda, "field 'mDailyBalanceHaoda'");
        target.mDailyBalanceHaoda = (CheckedTextView) finder.castView(view, R.id.daily_balance_haoda, "field 'mDailyBalanceHaoda'");
        view = finder.findRequiredView(source, R.id.each_receipt_balance_debit_haoda, "field 'mEachReceiptBalanceDebitHaoda'");
        target.mEachReceiptBalanceDebitHaoda = (CheckedTextView) finder.castView(view, R.id.each_receipt_balance_debit_haoda, "field 'mEachReceiptBalanceDebitHaoda'");
        view = finder.findRequiredView(source, R.id.ct_merchant_bankcard_haoda, "field 'mCtMerchantBankcardHaoda'");
        target.mCtMerchantBankcardHaoda = (CheckedTextView) finder.castView(view, R.id.ct_merchant_bankcard_haoda, "field 'mCtMerchantBankcardHaoda'");
        view = finder.findRequiredView(source, R.id.ct_merchant_haoda, "field 'mCtMerchantHaoda'");
        target.mCtMerchantHaoda = (CheckedTextView) finder.castView(view, R.id.ct_merchant_haoda, "field 'mCtMerchantHaoda'");
        view = finder.findRequiredView(source, R.id.ctv_haoda, "field 'mCtvHaoda'");
        target.mCtvHaoda = (CheckedTextView) finder.castView(view, R.id.ctv_haoda, "field 'mCtvHaoda'");
        view = finder.findRequiredView(source, R.id.ctv_account_type_haoda, "field 'mCtvAccountTypeHaoda'");
        target.mCtvAccountTypeHaoda = (CheckedTextView) finder.castView(view, R.id.ctv_account_type_haoda, "field 'mCtvAccountTypeHaoda'");
        // The QR-code channel views are bound one by one. The activity fills them from two quotas
        // of a single rate level.
        view = finder.findRequiredView(source, R.id.daily_balance_wechat, "field 'mDailyBalanceWechat'");
        target.mDailyBalanceWechat = (CheckedTextView) finder.castView(view, R.id.daily_balance_wechat, "field 'mDailyBalanceWechat'");
        view = finder.findRequiredView(source, R.id.daily_balance_alipay, "field 'mDailyBalanceAlipay'");
        target.mDailyBalanceAlipay = (CheckedTextView) finder.castView(view, R.id.daily_balance_alipay, "field 'mDailyBalanceAlipay'");
        view = finder.findRequiredView(source, R.id.each_receipt_balance_debit_credit_wechat, "field 'mEachReceiptBalanceDebitCreditWechat'");
        target.mEachReceiptBalanceDebitCreditWechat = (CheckedTextView) finder.castView(view, R.id.each_receipt_balance_debit_credit_wechat, "field 'mEachReceiptBalanceDebitCreditWechat'");
        view = finder.findRequiredView(source, R.id.ct_wechat_bankcard_type, "field 'mCtWechatBankcardType'");
        target.mCtWechatBankcardType = (CheckedTextView) finder.castView(view, R.id.ct_wechat_bankcard_type, "field 'mCtWechatBankcardType'");
        view = finder.findRequiredView(source, R.id.each_receipt_balance_debit_credit_alipay, "field 'mEachReceiptBalanceDebitCreditAlipay'");
        target.mEachReceiptBalanceDebitCreditAlipay = (CheckedTextView) finder.castView(view, R.id.each_receipt_balance_debit_credit_alipay, "field 'mEachReceiptBalanceDebitCreditAlipay'");
        view = finder.findRequiredView(source, R.id.ct_alipay_bankcard_type, "field 'mCtAlipayBankcardType'");
        target.mCtAlipayBankcardType = (CheckedTextView) finder.castView(view, R.id.ct_alipay_bankcard_type, "field 'mCtAlipayBankcardType'");
        view = finder.findRequiredView(source, R.id.ctv_wechat, "field 'mCtvWechat'");
        target.mCtvWechat = (CheckedTextView) finder.castView(view, R.id.ctv_wechat, "field 'mCtvWechat'");
        view = finder.findRequiredView(source, R.id.ctv_alipay, "field 'mCtvAlipay'");
        target.mCtvAlipay = (CheckedTextView) finder.castView(view, R.id.ctv_alipay, "field 'mCtvAlipay'");
    }

    /**
     * Sets every bound field to null so the target stops referencing its views. The fields must
     * not be used between this call and the next bind, because they are null.
     */
    @Override
    public void unbind(T target) {
        target.mInsTv = null;
        target.mMobileRl = null;
        target.mMobileTet = null;
        target.mDailyBalanceMerchant = null;
        target.mEachReceiptBalanceDebitMerchant = null;
        target.mMerchantItem = null;
        target.mDailyBalanceIndividual = null;
        target.mEachReceiptBalanceDebitCreditIndividual = null;
        target.mIndividualItem = null;
        target.mQrCodeItem = null;
        target.mCtMerchantBankcardType1 = null;
        target.mCtPersonalBankcardType = null;
        target.mDailyBalanceHaoda = null;
        target.mEachReceiptBalanceDebitHaoda = null;
        target.mCtMerchantBankcardHaoda = null;
        target.mCtMerchantHaoda = null;
        target.mCtvHaoda = null;
        target.mCtvAccountTypeHaoda = null;
        target.mDailyBalanceWechat = null;
        target.mDailyBalanceAlipay = null;
        target.mEachReceiptBalanceDebitCreditWechat = null;
        target.mCtWechatBankcardType = null;
        target.mEachReceiptBalanceDebitCreditAlipay = null;
        target.mCtAlipayBankcardType = null;
        target.mCtvWechat = null;
        target.mCtvAlipay = null;
    }
}
