/*
 * Click handler that first reports the click to the GrowingIO agent, then shares the dialog's web
 * page, with its title, URL, description and thumbnail, through shareWebpage.
 */
package com.torderel.marketbox.ui;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ShareSessionClickListener implements View.OnClickListener {
    final ShareDialog shareDialog;

    ShareSessionClickListener(ShareDialog shareDialog) {
        this.shareDialog = shareDialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Scene 1 shares to a chat session.
        shareDialog.shareWebpage(shareDialog.title, shareDialog.webpageUrl, shareDialog.description, shareDialog.thumbUrl, 1);
    }
}
