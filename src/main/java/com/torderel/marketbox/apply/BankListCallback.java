/*
 * Receives the bank list for the card-number screen. It keeps the list on the activity and caches
 * it, and if a card number is already known it fills the field and matches that number's bank.
 * onFinish dismisses the progress indicator whatever the outcome.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;

class BankListCallback extends ResponseCallback<ArrayList<BankModel>> {
    final CardNumActivity2 activity;

    BankListCallback(CardNumActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<BankModel> banks) {
        super.onSuccess(banks);
        // A null or empty reply changes nothing: the old list, the cache and the field stay as
        // they were.
        if (banks != null && banks.size() > 0) {
            activity.banks = banks;
            // Levels "3" and "4" cache under the "_18" names; every other level, null included,
            // caches under the plain names.
            if (!"3".equals(activity.level) && !"4".equals(activity.level)) {
                CardBinLoader.cacheBanks(activity, activity.banks, "BankList", "cacheBankList");
            } else {
                CardBinLoader.cacheBanks(activity, activity.banks, "BankList_18", "cacheBankList_18");
            }

            if (!TextUtils.isEmpty(activity.bankCardNum)) {
                activity.cardNumEdit.setText(activity.bankCardNum);
                // Puts the cursor at the end of the prefilled number, so a 19-character number
                // leaves it after the last digit.
                activity.cardNumEdit.setSelection(activity.bankCardNum.length());
                activity.matchBankByCardNum(activity.bankCardNum);
            }

            StringUtils.showSoftInput(activity.cardNumEdit);
        }
    }

    @Override
    public void onLogout() {
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }
}
