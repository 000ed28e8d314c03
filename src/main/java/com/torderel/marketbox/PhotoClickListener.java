/*
 * Opens the photo source chooser for the info fragment.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PhotoClickListener implements View.OnClickListener {
    final MyOppInfoActivity.PlaceholderFragment fragment;

    PhotoClickListener(MyOppInfoActivity.PlaceholderFragment placeholderFragment) {
        fragment = placeholderFragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Item choices from send_img_item go to InfoPhotoItemListener, which is constructed with
        // this listener; the fragment's activity is the dialog's context.
        new android.support.v7.app.AlertDialog.Builder(fragment.getActivity()).setItems(R.array.send_img_item, new InfoPhotoItemListener(this)).create().show();
    }
}
