/*
 * Timeline share-row listener. After the tracking agent records the click, it asks the ShareDialog
 * to share its stored title, link, description and thumbnail with scene 0.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ShareTimelineClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareTimelineClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        shareDialog.shareWebpage(shareDialog.title, shareDialog.webpageUrl, shareDialog.description, shareDialog.thumbUrl, 0);
    }
}
