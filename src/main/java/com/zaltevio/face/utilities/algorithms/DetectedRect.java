/*
 * Pairs a face rectangle with a score; DetectAndroid leaves score 0.
 */
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Rect;

public class DetectedRect {
  public double score;
  public Rect rect = new Rect();
}
