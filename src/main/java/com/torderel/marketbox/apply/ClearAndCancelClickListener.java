/*
 * On a tap, empties the given edit text and then cancels the given dialog, so closing the dialog
 * this way also discards what was typed.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtil;

class ClearAndCancelClickListener implements View.OnClickListener{

    final MerchantInfoEntryFragment fragment;
    final EditText editText;
    final Dialog dialog;

    ClearAndCancelClickListener(MerchantInfoEntryFragment fragment ,EditText editText,Dialog dialog){
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {

        StringUtil.clearText(editText);
        // Calling cancel rather than dismiss also runs any cancel listener set on the dialog.
        dialog.cancel();

    }
}
