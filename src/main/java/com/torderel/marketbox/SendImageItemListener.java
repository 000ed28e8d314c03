/*
 * Acts on the choice in MyOppFollowActivity's photo source dialog: item 0 launches the camera, any
 * other item opens a picker for images, and the dialog is dismissed afterwards.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class SendImageItemListener implements DialogInterface.OnClickListener {
    final MyOppFollowActivity activity;

    SendImageItemListener(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        if (which == 0) {
            Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // photoFile is prepared before its Uri is read for EXTRA_OUTPUT, where the camera
            // writes the full image.
            activity.preparePhotoFile();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(activity.photoFile));
            // 1003 is the request code onActivityResult receives with the camera result.
            activity.startActivityForResult(takePictureIntent, 1003);
        } else {
            // The picker path also prepares photoFile and passes its Uri and a PNG outputFormat as
            // extras; 1004 marks this result.
            activity.preparePhotoFile();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
            intent.setType("image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(activity.photoFile));
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.PNG.name());
            activity.startActivityForResult(intent, 1004);
        }
        // Dismissal happens on both paths, after the intent is launched.
        dialog.dismiss();
    }
}
