package com.zaltevio.face.utilities.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers of the SDK: decoding a camera picture, rotating, trimming and JPEG encoding.
 */
@SuppressWarnings("deprecation")
public class ImageUtil {

    /** Decodes the picture the camera took (JPEG bytes); the camera is the one that took it. */
    public static Bitmap convertByteArrayToBitmap(byte[] data, Camera camera) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getRotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The top-left width x height part of the bitmap. */
    public static Bitmap getSubBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    public static byte[] convertBitmapToJPEGByteArray(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
