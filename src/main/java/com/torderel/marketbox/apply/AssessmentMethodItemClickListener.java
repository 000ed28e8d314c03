/*
 * Click handler bound to one list row that remembers the method shown in that row, so a tap
 * reports exactly that method.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.model.AssessmentMethod;

/**
 * Passes the tapped assessment method to the owning fragment through onMethodSelected.
 */
class AssessmentMethodItemClickListener implements View.OnClickListener {
    /**
     * The fragment is reached through the adapter's fragment field, so the adapter must carry its
     * owning fragment.
     */
    final AssessmentMethodSelectedFragment.AssessmentMethodAdapter listener;
    final AssessmentMethod method;

    AssessmentMethodItemClickListener(final AssessmentMethodSelectedFragment.AssessmentMethodAdapter listener, final AssessmentMethod method) {
        this.listener = listener;
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        // 选择评估方案
        this.listener.fragment.onMethodSelected(this.method);
    }
}
