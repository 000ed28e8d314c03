/*
 * Defines the integer codes for facial actions and maps each code to the hint text shown for it.
 * The head movements use codes 51 to 54, apart from the 0 to 5 range of the other actions, and
 * HEAD_DOWN also sizes the prompt table in ApplicationParameters.
 */
package com.zaltevio.face.utilities.configs;

public class FacialActionType {
    private static String TAG = "FacialActionType";

    /**
     * Returns the hint for one of the ten known codes, several of which contain a newline. Any
     * other code falls through the default and yields null, so callers must handle a null result.
     */
    public static String FacialActionTypeToString(int type) {
        String actionHint = null;
        switch(type) {
            case NORMAL:
                actionHint = "对准取景框, 开始验证";
                break;
            case MOUTH_OPEN:
                actionHint = "张嘴\n";
                break;
            case MOUTH_CLOSE:
                actionHint = "闭嘴\n";
                break;
            case EYE_CLOSE:
                actionHint = "闭眼\n随后睁眼";
                break;
            case EYE_OPEN:
                actionHint = "睁眼";
                break;
            case FROWN:
                actionHint = "皱眉";
                break;
            case HEAD_UP:
                actionHint = "缓慢抬头\n随后正对屏幕";
                break;
            case HEAD_LEFT:
                actionHint = "头缓慢左转\n随后正对屏幕";
                break;
            case HEAD_RIGHT:
                actionHint = "头缓慢右转\n随后正对屏幕";
                break;
            case HEAD_DOWN:
                actionHint = "缓慢低头\n随后正对屏幕";
                break;
            default:
        }
        return actionHint;
    }

    public static final int NORMAL = 0;
    public static final int MOUTH_OPEN = 1;
    public static final int MOUTH_CLOSE = 2;
    public static final int EYE_CLOSE = 3;
    public static final int EYE_OPEN = 4;
    public static final int FROWN = 5;
    public static final int HEAD_UP = 53;
    public static final int HEAD_LEFT = 51;
    public static final int HEAD_RIGHT = 52;
    public static final int HEAD_DOWN = 54;
}
