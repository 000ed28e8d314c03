package com.torderel.marketbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * The photo source list of the opportunity form: item 0 takes a photo into the form's photo file
 * (request 1003), any other item picks one from the gallery (request 1004).
 */
class InfoPhotoItemListener implements DialogInterface.OnClickListener {
    final PhotoClickListener outer;

    InfoPhotoItemListener(PhotoClickListener outer) {
        this.outer = outer;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        MyOppInfoActivity.PlaceholderFragment fragment = outer.fragment;
        fragment.createPhotoFile();
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fragment.photoFile));
            fragment.startActivityForResult(intent, 1003);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            fragment.startActivityForResult(intent, 1004);
        }
        dialog.dismiss();
    }
}
