/*
 * Holds one frame's bytes, status and timestamp, plus an index that FrameBuffer.take assigns in
 * take order.
 */
package com.zaltevio.face.yitufaceverificationsdk.datatype;

import com.zaltevio.face.nativecode.facial_action.FacialActionNative;

public class BufferedFrame {
    public byte[] data;
    public int index;
    public int status;
    public long timestamp;
    public static FacialActionNative facialActionNative = null;
}
