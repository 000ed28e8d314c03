package com.torderel.marketbox;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener for the APK download dialog that swallows every key event.
 */
class DownloadKeyBlockListener implements DialogInterface.OnKeyListener {
    DownloadKeyBlockListener(UpdateDownloadClickListener listener) {
        parent = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, so the user cannot dismiss the
        // download progress dialog.
        return true;
    }

    final UpdateDownloadClickListener parent;
}
