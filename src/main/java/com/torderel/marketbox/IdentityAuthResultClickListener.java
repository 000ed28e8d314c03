/*
 * Handles the finish button on the identity-auth result screen. A logged-in user returns RESULT_OK
 * with the fragment's result intent, but only when the score is at least 45. A user who is not
 * logged in takes the fragment's own finishWithResult path.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.session.UserSession;

class IdentityAuthResultClickListener implements View.OnClickListener {
    IdentityAuthResultClickListener(IdentityAuthResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (UserSession.getInstance().isLoggedIn()) {
            // Example: a score of 45 sets RESULT_OK before finishing, while 44.9 finishes with no
            // result set here.
            if (fragment.scores >= 45) {
                fragment.getActivity().setResult(Activity.RESULT_OK, fragment.buildResultIntent());
            }
            // Finishes the activity whatever the score, once the user is logged in.
            fragment.getActivity().finish();
        } else {
            fragment.finishWithResult();
        }
    }

    final IdentityAuthResultFragment fragment;
}
