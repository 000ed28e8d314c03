/*
 * Handles the registration-info response for the bank row on MyInfoActivity. It folds the flat
 * bank fields into a nested bank model, then opens the real-name auth screen marked as launched
 * from the info page.
 */
package com.torderel.marketbox;

import android.content.Intent;

import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class BankQueryCallback extends ResponseCallback<RegistModel> {
    BankQueryCallback(MyInfoBankQueryClickListener listener) {
        parent = listener;
    }

    @Override
    public void onFinish() {
        // Hides the progress that MyInfoBankQueryClickListener shows before it sends the query.
        parent.activity.dismissProgress();
    }

    @Override
    public void onSuccess(RegistModel data) {
        // Creates the nested model when it is missing, so the five setters below never hit null.
        if (data.getUserBankModel() == null) {
            data.setUserBankModel(new UserBankModel());
        }
        data.getUserBankModel().setBankCardId(data.getBankCardId());
        data.getUserBankModel().setBankName(data.getBankName());
        data.getUserBankModel().setBranchName(data.getBranchName());
        data.getUserBankModel().setBankId(data.getBankId());
        data.getUserBankModel().setBranchId(data.getBranchId());
        // Passes the whole updated RegistModel as "regist_model". The flag "isFromMyInfo" = true
        // lets the target screen tell this entry point apart.
        parent.activity.startActivity(new Intent(parent.activity, ReadyRealNameAuthActivity.class).putExtra("regist_model", data).putExtra("isFromMyInfo", true));
        super.onSuccess(data);
    }

    final MyInfoBankQueryClickListener parent;
}
