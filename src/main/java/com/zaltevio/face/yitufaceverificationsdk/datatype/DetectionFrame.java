/*
 * Carries an image, its type code (two constants are given) and an action's type, success flag and
 * order.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

public class DetectionFrame {
    public byte[] image;
    public int imageType;
    public static final int IN_ACTION_FRAME = 1;
    public static final int FRONT_VIEW_FRAME = 2;
    public int actionType;
    public boolean actionSucc;
    public int actionOrder;
}
