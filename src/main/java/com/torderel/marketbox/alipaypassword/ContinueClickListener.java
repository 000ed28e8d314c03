/*
 * Runs the Next button of the liveness success dialog: it opens VerificationBaseMessageActivity
 * with the account control type, the input flag and the similarity score, starts the shared
 * AuthSession timer and finishes the liveness screen.
 */
package com.torderel.marketbox.alipaypassword;

import android.content.Intent;
import android.view.View;

import com.torderel.marketbox.session2.AuthSession;

class ContinueClickListener implements View.OnClickListener
{
    final YTHTActivity activity;
    /**
     * Similarity score from the liveness check, forwarded under the "Mpssim" key.
     */
    final double mpssim;

    ContinueClickListener(YTHTActivity activity, double mpssim)
    {
        this.activity = activity;
        this.mpssim = mpssim;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity, VerificationBaseMessageActivity.class);
        intent.putExtra("account_control_type", this.activity.accountControlType);
        intent.putExtra("Mpssim", this.mpssim);
        intent.putExtra("input_flag", this.activity.inputFlag);
        // The dialog is dismissed before the activity finishes so it is not left attached to a
        // closing window.
        this.activity.resultDialog.dismiss();
        this.activity.startActivity(intent);
        AuthSession.getInstance().startTimer();

        // Finishing means Back from the next screen does not return to the liveness screen.
        this.activity.finish();
    }
}
