/*
 * Picks a camera preview or picture size from a list of supported sizes, by width range and aspect
 * ratio, through one shared instance. Both pickers sort the caller's list in place, widest first,
 * then take the first size that passes both tests. Failing that they fall back to the first size
 * in range, and then to the widest size.
 */
package com.zaltevio.face.utilities.ui_utility;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CamParaUtil {
    private static CamParaUtil myCamPara = null;
    private CameraSizeComparator sizeComparator = new CameraSizeComparator();

    private CamParaUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CamParaUtil getInstance() {
        if (myCamPara == null) {
            myCamPara = new CamParaUtil();
            return myCamPara;
        } else {
            return myCamPara;
        }
    }

    /**
     * Returns the widest size whose width is within [minWidth, maxWidth] and whose ratio matches.
     * Failing that, it returns the widest size in range, ignoring ratio. If no size is in range,
     * it returns the widest size.
     */
    public Camera.Size getPropPreviewSize(List<Camera.Size> list, float ratio, int minWidth,int maxWidth) {
        // Sorting ascending by width and then reversing puts the widest size first. It also
        // changes the order of the list the caller passed in.
        Collections.sort(list, sizeComparator);
        Collections.reverse(list);

        // After the loop, i holds the index of the first size that passes both tests, or
        // list.size() when none does. Example: with sizes 1920x1080, 1280x720 and 640x480, ratio
        // 4/3 and range 600 to 1300, 1920 is too wide, 1280x720 gives 1.78, and 640x480 gives
        // 1.33, so i ends at 2.
        int i = 0;
        for (Camera.Size s : list) {
            if ((s.width >= minWidth && s.width <= maxWidth)&& equalHWRate(s, ratio)) {
                break;
            }
            i++;
        }
        if(i == list.size()) {
            for (Camera.Size s : list) {
                if ((s.width >= minWidth && s.width <= maxWidth)) {
                    i= list.indexOf(s);
                    break;
                }
            }
        }
        // With nothing in range, index 0 gives the widest size. On an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if(i == list.size()) {
            i = 0;
        }
        return list.get(i);
    }

    /**
     * Uses the same three-step choice as getPropPreviewSize, including the in-place sort of the
     * caller's list.
     */
    public Camera.Size getPropPictureSize(List<Camera.Size> list, float ratio, int minWidth,int maxWidth) {
        Collections.sort(list, sizeComparator);
        Collections.reverse(list);

        int i = 0;
        for (Camera.Size s : list) {
            if ((s.width >= minWidth && s.width <= maxWidth) && equalHWRate(s, ratio)) {
                break;
            }
            i++;
        }

        if(i == list.size()) {
            for (Camera.Size s : list) {
                if ((s.width >= minWidth && s.width <= maxWidth)) {
                    i= list.indexOf(s);
                    break;
                }
            }

        }
        if(i == list.size()) {
            i = 0;
        }
        return list.get(i);
    }

    public boolean equalHWRate(Camera.Size size, float ratio) {
        float r = (float)(size.width)/(float)(size.height);
        // Allows a difference of 0.03 in width over height: 1280x720 gives 1.778, which matches a
        // ratio of 1.75 but not 1.7.
        return Math.abs(r - ratio) <= 0.03;
    }

    public void printSupportPreviewSize(Camera.Parameters params) {
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();

        for (int i = 0; i < previewSizes.size(); i++) {
            Camera.Size size = previewSizes.get(i);
        }
    }

    public void printSupportPictureSize(Camera.Parameters params) {
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();

        for (int i = 0; i < pictureSizes.size(); i++) {
            Camera.Size size = pictureSizes.get(i);
        }
    }

    public void printSupportFocusMode(Camera.Parameters params) {
        List<String> focusModes = params.getSupportedFocusModes();
        for (String mode : focusModes) {
        }
    }


    public class CameraSizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            // Compares width only, so sizes of equal width sort as equal whatever their heights.
            if(lhs.width == rhs.width){
                return 0;
            }
            else if(lhs.width > rhs.width){
                return 1;
            }else{
                return -1;
            }

        }
    }
}
