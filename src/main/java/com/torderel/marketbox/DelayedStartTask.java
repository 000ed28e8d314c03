/*
 * Timer task that, when it runs, starts the given intent from a BaseListFragment with request code
 * 1 and slide animations.
 */
package com.torderel.marketbox;

import android.content.Intent;

import java.util.TimerTask;

class DelayedStartTask extends TimerTask {
    final BaseListFragment fragment;
    final Intent intent;

    DelayedStartTask(BaseListFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The task runs later, so by then the activity may be gone or finishing; in that case
        // nothing starts.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(intent, 1);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

}
