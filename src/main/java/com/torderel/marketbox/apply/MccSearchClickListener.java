/*
 * Runs an MCC search with the text in the search field and the activity's sort code, sends the
 * results to the activity's callback, then hides the soft keyboard.
 */
package com.torderel.marketbox.apply;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;

class MccSearchClickListener implements View.OnClickListener {
    final Mcc2Activity activity;

    MccSearchClickListener(Mcc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyword = activity.searchEt.getText().toString();
        String[] searchParams = {activity.mccSortCode, activity.keyword};
        // loaded is set before the request starts, so it is already true when the callback runs.
        activity.loaded = true;
        // Hiding the keyboard afterwards needs a focused view, because getCurrentFocus() is
        // dereferenced.
        MarketApi.getInstance().searchMccInfo(IApplication.getInstance().getUserModel().getAccessToken(), activity.mccSortCode, activity.keyword, activity.callback);
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
