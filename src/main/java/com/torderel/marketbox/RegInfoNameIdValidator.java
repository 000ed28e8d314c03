/*
 * Validates RegInfoAcitivity's real-name and ID-card fields by view id and returns whether the
 * field's text passes; other views always pass.
 */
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
    public boolean check(ClearTextEditView clearTextEditView, boolean setFocus) {
        boolean valid = false;
        switch (clearTextEditView.getId()) {
            case R.id.et_name:
                // The name is trimmed before checking, but the ID card text is checked as typed,
                // so surrounding spaces count against it.
                if (!StringUtil.isValidName(clearTextEditView.getText().toString().trim())) {
                    // setFocus only controls whether the message is shown; a failing value returns
                    // false either way, and nothing here hides an earlier message.
                    if (setFocus) {
                        clearTextEditView.showMessage(R.string.input_realName);
                    }
                    valid = false;
                } else {
                    valid = true;
                }
                break;
            case R.id.et_id_card:
                if (!StringUtil.isValidIdCard(clearTextEditView.getText().toString())) {
                    if (setFocus) {
                        clearTextEditView.showMessage(R.string.input_idcard_number);
                    }
                    valid = false;
                } else {
                    valid = true;
                }
                break;
            default:
                valid = true;
                break;
        }
        return valid;
    }
}
