/*
 * Declares a recorder class that has no fields or methods.
 */
package com.zaltevio.face.utilities.ui_utility;

public class VideoRecorder {
}
