/*
 * Click handler for the add-remark screen's next button: it reads the remark, refuses an empty one
 * with a toast, and otherwise submits it.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class NextClickListener implements View.OnClickListener {
    final MyOppAddRemarkActivity activity;

    NextClickListener(MyOppAddRemarkActivity myOppAddRemarkActivity) {
        activity = myOppAddRemarkActivity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String remark = activity.remarkEdit.getText().toString();
        if (!StringUtils.isNotEmpty(remark)) {
            DialogUtil.showLongToast(activity, activity.getString(R.string.remark_not_null));
            return;
        } else {
            // The keyboard is hidden before the static doSubmitRemark call sends the remark on
            // behalf of the activity.
            StringUtils.hideKeyboard(activity);
            MyOppAddRemarkActivity.doSubmitRemark(activity, remark);
        }
    }
}
