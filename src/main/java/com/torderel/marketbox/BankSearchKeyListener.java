package com.torderel.marketbox;

import android.view.KeyEvent;
import android.view.View;

import com.torderel.marketbox.util.StringUtil;

class BankSearchKeyListener implements View.OnKeyListener {

    final BankBranchActivity activity;

    BankSearchKeyListener(BankBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Fires for Enter or Search once per press, on key up. The event
        // is not consumed.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_SEARCH)) {
            StringUtil.hideSoftInput(activity.mSearchEt);
            activity.searchBranches();
        }
        return false;
    }
}
