/*
 * Callback that hands over a captured image's bytes with its detected region, which may arrive as
 * null.
 */
package com.zaltevio.face.databaseimagesdk.fanpaizhao;

import com.zaltevio.face.utilities.algorithms.DetectedRect;

public interface OnDatabaseImageCapturedEventListener {
     void OnDatabaseImageCaptured(byte[] picBytes, DetectedRect cuttedIdcardRect);
}
