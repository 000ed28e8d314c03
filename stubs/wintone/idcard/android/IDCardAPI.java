// Stand-in for the Wintone ID-card OCR engine (wintone.idcard.android, native and licensed, not
// obtainable). The engine is not rebuilt: it finds no card edge and no sharp picture in any frame
// (ConfirmSideLine and CheckPicIsClear return 0), so the scanning screen keeps scanning until the
// user leaves it.
package wintone.idcard.android;

public class IDCardAPI {

    public int SetROI(int left, int top, int right, int bottom) {
        return 0;
    }

    public int ConfirmSideLine(byte[] frame, int width, int height, int[] sides) {
        return 0;
    }

    public int CheckPicIsClear(byte[] frame, int width, int height) {
        return 0;
    }
}
