/*
 * Decodes an image from a file path, a byte array or a content Uri, shrunk by a power-of-two
 * sample size toward a wanted width. For a file path it can also turn the photo upright from its
 * EXIF orientation. addWatermark draws the current time onto a mutable copy. The public decode
 * methods are one operation under three names.
 */
package com.torderel.marketbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按目标宽度缩小解码图片，可按拍照方向转正；给照片加时间水印
 */
public class BitmapUtils {

    /**
     * Decodes from the path, else the bytes, else the uri, with a sample size that keeps the width
     * at least reqWidth. With rotate, a photo file is turned upright by its EXIF orientation.
     * Null when nothing can be decoded.
     */
    public static Bitmap decodeBitmap(String path, byte[] data, Context context, Uri uri, int reqWidth, boolean rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into options, so the sample size is chosen before any
        // pixels are loaded.
        options.inJustDecodeBounds = true;
        decode(path, data, context, uri, options);
        int sample = 1;
        // A reqWidth of 0 or less keeps sample 1, which decodes at full size.
        if (reqWidth > 0) {
            // The sample doubles while the halved width still reaches reqWidth. For a 4000 px wide
            // image and reqWidth 1000, 2000 and 1000 pass and 500 fails, so the sample is 4 and
            // the decoded width is 1000.
            while (options.outWidth / (sample * 2) >= reqWidth) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, data, context, uri, options);
        // Rotation needs a file path because the EXIF orientation is read from the file; bytes and
        // Uris are returned as decoded.
        if (bitmap != null && rotate && path != null) {
            bitmap = rotate(bitmap, readDegree(path));
        }
        return bitmap;
    }

    /**
     * Same result as decodeBitmap.
     */
    public static Bitmap decodeSampledBitmap(String path, byte[] data, Context context, Uri uri, int reqWidth, boolean rotate) {
        return decodeBitmap(path, data, context, uri, reqWidth, rotate);
    }

    /**
     * Same result as decodeBitmap.
     */
    public static Bitmap decodeScaledBitmap(String path, byte[] data, Context context, Uri uri, int reqWidth, boolean rotate) {
        return decodeBitmap(path, data, context, uri, reqWidth, rotate);
    }

    private static Bitmap decode(String path, byte[] data, Context context, Uri uri, BitmapFactory.Options options) {
        // The sources are tried in order: path, then bytes, then Uri. Only the first non-null one
        // is used, on both passes.
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        if (data != null) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (uri != null && context != null) {
            // A new stream is opened on each pass because the bounds pass consumes the first one.
            // try-with-resources closes it, and an IOException gives null.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flipped, transposed and unknown
            // orientations give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file whose EXIF cannot be read is left as it is.
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        // Returns the same bitmap object when no turn is needed, so callers cannot assume they got
        // a new one.
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the pixels for the 90° and 270° turns, which also swap width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A copy of the photo with the current time written in its lower right corner; null for null.
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Canvas needs a mutable bitmap, so the text goes onto an ARGB_8888 copy and the input is
        // left unchanged.
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // The text size scales with the width but is at least 12: a 1080 px wide photo gets 36.
        paint.setTextSize(Math.max(12, marked.getWidth() / 30f));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        String text = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // Right alignment puts the text's right edge at x. For a 1080 by 1920 photo at size 36,
        // the text ends at x 1062 on baseline y 1902.
        canvas.drawText(text, marked.getWidth() - paint.getTextSize() / 2, marked.getHeight() - paint.getTextSize() / 2, paint);
        return marked;
    }
}
