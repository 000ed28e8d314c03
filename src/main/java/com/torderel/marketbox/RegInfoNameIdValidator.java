package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

/**
 * 用户名身份证验证
 */
class RegInfoNameIdValidator implements ClearTextEditView.Checker {
    final RegInfoAcitivity activity;

    RegInfoNameIdValidator(RegInfoAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public boolean check(ClearTextEditView clearTextEditView, boolean b) {
        boolean flag = false;
        switch (clearTextEditView.getId()) {
            case R.id.et_name:
                // The name is trimmed before checking, but the ID card number is not.
                if (!StringUtil.isValidName(clearTextEditView.getText().toString().trim())) {
                    if (b) {
                        clearTextEditView.showMessage(R.string.input_realName);
                    }
                    flag = false;
                } else {
                    flag = true;
                }
                break;
            case R.id.et_id_card:
                if (!StringUtil.isValidIdCard(clearTextEditView.getText().toString())) {
                    if (b) {
                        clearTextEditView.showMessage(R.string.input_idcard_number);
                    }
                    flag = false;
                } else {
                    flag = true;
                }
                break;
            default:
                flag = true;
                break;
        }
        return flag;
    }
}
