/*
 * Finds a face with the platform FaceDetector and outlines rectangles on bitmaps. DetectAndroid
 * turns the eye midpoint and eye distance into a square box. The drawing methods write strokes
 * straight into the bitmap passed in. DrawAndSave draws on a mutable copy and hands that copy to
 * FileUtil.saveBitmap.
 */
package com.zaltevio.face.utilities.algorithms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

import com.zaltevio.face.utilities.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectionUtil {
    private static String logTag = "FaceDetectionUtil";

    public static List<DetectedRect> DetectAndroid(Bitmap bitmap) {
        List<DetectedRect> faces = new ArrayList<>();

        Bitmap bitmapView = bitmap;
        // With a limit of one, the returned list holds at most one rectangle.
        int MAX_FACES = 1;
        FaceDetector.Face[] faceDetectorFaces = new FaceDetector.Face[MAX_FACES];
        FaceDetector faceDetector = new FaceDetector(bitmapView.getWidth(), bitmapView.getHeight(), MAX_FACES);
        int numFoundFaces = faceDetector.findFaces(bitmapView, faceDetectorFaces);

        // Build a face rectangle for each found face
        for (int i=0; i<numFoundFaces; ++i){
            FaceDetector.Face faceDetectorFace = faceDetectorFaces[i];

            PointF midPoint = new PointF(); //Midpoint of eyes

            faceDetectorFace.getMidPoint(midPoint); //Get the midpoint
            float eyeDistance = faceDetectorFace.eyesDistance(); //Get the distance between the eyes

            // Square of 2.5 eye distances around the midpoint, shifted down by half an eye distance
            DetectedRect faceRect = new DetectedRect();
            // Example: midpoint (100,100) with eye distance 40 gives half-side 50 and downward
            // shift 20, so left 50, top 70, right 150, bottom 170. Casting to int truncates toward
            // zero, and the box may run past the bitmap edges.
            faceRect.rect = new Rect((int) (midPoint.x - eyeDistance * 1.25f), (int) (midPoint.y
                    - eyeDistance * 1.25f + 0.5*eyeDistance), (int) (midPoint.x + eyeDistance * 1.25f), (int) (midPoint.y
                    + eyeDistance * 1.25f + 0.5*eyeDistance));

            faces.add(faceRect);
        }

        return faces;
    }

    /**
     * Draws 10-pixel outlines on the given bitmap itself, so it must be mutable.
     */
    public static void DrawRectsOnBitmap(Bitmap bitmap, List<Rect> faceRects ) {
        int[] colors = {
                Color.BLUE,
                Color.CYAN,
                Color.RED,
                Color.YELLOW,
                Color.GREEN,
                Color.BLACK,
                Color.DKGRAY,
                Color.GRAY,
                Color.LTGRAY,
                Color.MAGENTA,
                Color.TRANSPARENT,
                Color.WHITE
        };

        int numFoundFaces = faceRects.size();

        // Draw on the image
        Canvas canvas = new Canvas(bitmap);
        Paint paintRectangle = new Paint();
        paintRectangle.setStyle(Paint.Style.STROKE);
        paintRectangle.setStrokeWidth(10);

        for(int i=0; i<numFoundFaces; ++i) {
            // Colors repeat after twelve rects, so the thirteenth uses blue again.
            int colorValue = colors[i % colors.length];
            paintRectangle.setColor(colorValue);

            Rect face = faceRects.get(i);

            // draw rectangle
            canvas.drawRect(face, paintRectangle);
        }
    }

    public static void DrawRectOnBitmapWithColor(Bitmap bitmap, Rect faceRect, int colorValue) {
        Rect face = faceRect;

        // A null rect draws nothing and leaves the bitmap unchanged.
        if (face != null) {
            // Draw on the image
            Canvas canvas = new Canvas(bitmap);
            Paint paintRectangle = new Paint();
            paintRectangle.setStyle(Paint.Style.STROKE);
            paintRectangle.setColor(colorValue);
            paintRectangle.setStrokeWidth(10);

            // draw rectangle
            canvas.drawRect(face, paintRectangle);
        }
    }

    public static void DrawAndSave(Bitmap bitmap, Rect faceRect, int colorValue) {
        // The copy is mutable, so drawing leaves the caller's bitmap untouched.
        Bitmap bitmapCopy = bitmap.copy(bitmap.getConfig(), true);
        DrawRectOnBitmapWithColor(bitmapCopy, faceRect, colorValue);
        FileUtil.saveBitmap(bitmapCopy);
    }
}
