package com.torderel.marketbox.inner.browser;

import com.torderel.marketbox.ui.AdvancedWebView;

/**
 * The page asked for a file: the choose/take photo dialog opens.
 */
class WebViewDialogListener implements AdvancedWebView.CustomListener {
    private final InnerBrowserActivity activity;

    WebViewDialogListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowFileChooser() {
        if (activity.photoDialog != null) {
            activity.photoDialog.show();
        }
    }
}
