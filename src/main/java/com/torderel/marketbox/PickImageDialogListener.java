/*
 * Handles the photo-source dialog of RegBankAccountInfoActivity. Item 0 starts the camera with
 * request code 1003, and any other item starts the gallery picker with 1004. The dialog closes
 * after either intent is started.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class PickImageDialogListener implements DialogInterface.OnClickListener {

    private final RegBankAccountInfoActivity activity;

    PickImageDialogListener(RegBankAccountInfoActivity activity){
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // This must run before the intents are built, because both branches read
        // activity.photoFile4.
        activity.createPhotoFile();
        if(which == 0){
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // For the camera, EXTRA_OUTPUT is set only when canTakePhoto returns false; otherwise
            // the intent carries no output file.
            if(!activity.canTakePhoto()){
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile4));
            }
            activity.startActivityForResult(i, 1003);
        }else{
            Intent imageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            imageIntent.setType("image/*");
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile4));
            imageIntent.putExtra("return-data", true);
            activity.startActivityForResult(imageIntent, 1004);
        }
        dialog.dismiss();
    }
}
