/*
 * Shows the liveness-initialisation error dialog for YTHTActivity; onFail posts it through
 * runOnUiThread, and its single button closes the activity through DialogFinishListener.
 */
package com.torderel.marketbox.xhd;

import android.app.AlertDialog;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.R;

class InitErrorDialogRunnable implements Runnable {
    final YTHTActivity activity;

    InitErrorDialogRunnable(YTHTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.init_live_indentify_error).
                setMessage(R.string.init_live_indentify_error_tips).
                setPositiveButton(R.string.i_know, new DialogFinishListener(this)).create();
        VdsAgent.showDialog(dialog);
    }
}
