/*
 * Confirm button handler for an edit dialog on the personal info screen that hands the trimmed
 * text to access$5100 and closes the dialog.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;

import com.torderel.marketbox.ui.ClearTextEditView;

class PersonalInfoEditListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;
    final ClearTextEditView editView;
    final Dialog dialog;

    PersonalInfoEditListener(final MerchantPersonalInfoActivity activity, final ClearTextEditView editView, final Dialog dialog) {
        this.activity = activity;
        this.editView = editView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are dropped, so input made only of spaces arrives as an
        // empty string.
        String s = this.editView.getText().toString().trim();
        MerchantPersonalInfoActivity.access$5100(this.activity, s);
        this.dialog.dismiss();
    }
}
