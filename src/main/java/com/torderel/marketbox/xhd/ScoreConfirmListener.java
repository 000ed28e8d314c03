/*
 * Button listener of the liveness-success dialog. It opens VerificationBaseMessageActivity with
 * the control type, the input flag and the similarity score under the key Mpssim. It then marks
 * the live check as confirmed in UserSession and closes YTHTActivity.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.session.UserSession;

class ScoreConfirmListener implements View.OnClickListener {
    final YTHTActivity activity;
    final double score;

    ScoreConfirmListener(YTHTActivity activity, double score) {
        this.activity = activity;
        this.score = score;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(activity, VerificationBaseMessageActivity.class);
        intent.putExtra("account_control_type", activity.accountControlType);
        intent.putExtra("Mpssim", score);
        intent.putExtra("input_flag", activity.inputFlag);
        // The dialog goes before finish(), so the activity does not end while the dialog's window
        // is still attached to it.
        activity.checkDialog.dismiss();
        activity.startActivity(intent);
        UserSession.getInstance().confirmLiveIdentify();
        activity.finish();
    }
}
