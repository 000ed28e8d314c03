/*
 * Chooses camera picture and preview sizes close to a 4:3 ratio. Both selectors sort the list in
 * place by width, then return the first size that is near 4:3 and wider than the target. If no
 * such size exists, they return the widest size.
 */
package com.calvonix.log;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeSelector {
    private static CameraSizeSelector instance = null;

    private SizeComparator comparator = new SizeComparator();

    private CameraSizeSelector() {
    }

    public static CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
            return instance;
        }
        return instance;
    }

    public Camera.Size selectPictureSize(List<Camera.Size> sizes, int width) {

        // Sorts the caller's list in place. Collections.sort is stable, so sizes of equal width
        // keep their order.
        Collections.sort(sizes, comparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            ++index;
            if (!matchesAspectRatio(size, 1.33f)) {
                continue;
            }
            if (size.width > width) {
                break;
            }
        }
        // index is one past the size where the loop stopped. With widths 320x240, 640x480,
        // 1280x720 and target 600, it stops at 640x480 (index 2) and returns it. If the loop never
        // breaks, the last, widest size is returned even if its ratio doesn't match. An empty list
        // makes get(-1) throw.
        return sizes.get(index - 1);
    }

    public Camera.Size selectPreviewSize(List<Camera.Size> sizes, int width) {
        Collections.sort(sizes, comparator);
        int index = 0;
        for (Camera.Size size : sizes) {
            ++index;
            if (!matchesAspectRatio(size, 1.33f)) {
                continue;
            }
            if (size.width > width) {
                Logger.debug("authen", "活体最终设置预览尺寸:w = "
                        + size.width + "h = " + size.height);
                break;
            }
        }

        // Same selection as selectPictureSize; the log line fires only when a matching size wider
        // than the target is found.
        return sizes.get(index - 1);
    }

    public boolean matchesAspectRatio(Camera.Size size, float ratio) {
        float sizeRatio = (float) size.width / size.height;
        // Tolerance of 0.2: 3:2 (1.5) passes, while 16:9 (about 1.78) fails.
        return Math.abs(sizeRatio - ratio) <= 0.2;
    }

    public static class SizeComparator implements Comparator<Camera.Size> {

        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return compareWidth(lhs, rhs);
        }

        /**
         * Orders by width only; heights are ignored, so equal widths compare as 0.
         */
        public int compareWidth(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width == rhs.width) {
                return 0;
            }
            return lhs.width > rhs.width ? 1 : -1;
        }
    }

}
