/*
 * Receives an activity result as request code, result code and returned intent.
 */
package com.torderel.marketbox.ui2;

import android.content.Intent;

public interface ActivityResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
