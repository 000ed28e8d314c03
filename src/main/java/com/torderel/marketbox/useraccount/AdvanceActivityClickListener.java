/*
 * Handles debounced taps on the withdrawal screen. One view opens the fees and arrival-time help
 * page in the in-app browser. The commit view checks the withdrawal before calling
 * activity.confirmAdvance(), in this order: a bound bank card with an id, then a positive amount,
 * then an amount no larger than the balance. It reads the activity's bankCard and amountEditText
 * fields directly and takes the balance from AuthSession.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

/**
 * UserAccountAdvanceActivity的OnClickListener实现
 */
class AdvanceActivityClickListener extends DebouncedClickListener {
    /**
     * Read directly for its bankCard, amountEditText and confirmAdvance(), so those members must
     * stay visible to this package.
     */
    final UserAccountAdvanceActivity activity;

    AdvanceActivityClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        switch (v.getId()){
            case R.id.user_account_advance_factorage_info:
                // 手续费和到账时间
                InnerBrowserActivity.launchWithTitleAndUpdate(activity, "http://help.example/withdraw/withdrawHelp.html", activity.getString(R.string.user_account_advance_factorage_and_timly_info), false, null);
                break;
            case R.id.user_account_advance_commit:
                // 提现按钮
                if(activity.bankCard==null||activity.bankCard.getBankCardId()==null) {
                    DialogUtils.showLongToast(activity, R.string.user_account_advance_bind_bankcard_tips);
                }else {
                    // The session info is read only after a card is found, and its balance is a
                    // string that is parsed below.
                    UserAccountInfoModel userAccountInfo = AuthSession.getInstance().getUserAccountInfo();
                    float amount;
                    try {
                        // Empty or non-numeric text makes parseFloat throw.
                        amount = Float.parseFloat(activity.amountEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        // Unparseable input becomes 0, so it gets the same zero-amount toast as
                        // "0". For example, "" gives 0, which shows that toast.
                        amount = 0;
                    }
                    // 输入金额是否大于0
                    if (amount <= 0) {
                        DialogUtils.showLongToast(activity, activity.getString(R.string.user_account_advance_money_zero));
                    } else {
                        // 输入金额是否大于余额
                        if (amount <= Float.parseFloat(userAccountInfo.getBalanceAmount())) {
                            // An amount equal to the balance passes: balance "100.00" and input
                            // "100" give 100 <= 100, so the withdrawal is confirmed.
                            activity.confirmAdvance();
                        } else {
                            DialogUtils.showLongToast(activity, R.string.user_account_advance_balance_unenough);
                        }
                        // The keyboard is hidden once the balance check has run, whether or not it
                        // passed. It stays open when there is no card or the amount is not
                        // positive.
                        StringUtil.hideSoftInput(activity.amountEditText);
                    }
                }
                break;
            default:
                break;
        }
    }
}
