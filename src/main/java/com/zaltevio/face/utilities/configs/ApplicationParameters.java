/*
 * Holds application-wide constants and static settings for image capture and upload, facial action
 * prompts, storage paths and debug display. Final fields cannot change, but the non-final statics
 * can be reassigned while the app runs. ACTION_CANDIDATE_LIST and PROMPT_DRAWABLE_NAME are both
 * keyed by FacialActionType codes, and a static block fills the prompt table once the array
 * exists.
 */
package com.zaltevio.face.utilities.configs;

public class ApplicationParameters {
    // Algorithm service constant
    public static final int ID_CARD_UPLOAD_IMAGE_WIDTH = 1920;
    public static final long SESSION_TIMEOUT_MILLISECOND = 10000;
    public static final int REGISTER_IMAGE_MIN_FACE_PIXEL = 140;

    // Option parameters
    public static final  boolean LOG_ON = false;
    public static final long START_COOLDOWN_MILLISECOND = 0;
    public static final String PAIR_VERIFICATION_IMAGE_PATH = "/sdcard/tmp/pair_verify/";
    public static final int USER_REGISTRATION_UPLOAD_IMAGE_QUALITY = 80;
    public static final int PAIR_VERIFICATION_IMAGE_QUALITY = 70;
    /**
     * Accepts 3 to 80 characters, each a letter, digit or underscore, across the whole string:
     * "ab" fails for being too short, while "user_01" passes.
     */
    public static final String USERNAME_PATTERN = "^[A-Za-z0-9_]{3,80}$";

    public static final int SESSION_START_DROP_FRAMES = 10;

    // Performance parameters
    public static final int FRAME_BUFFER_CAPACITY = 1;
    public static final int SAVE_IMAGE_THREADS = 1;

    // UI and static debug options
    public static long GETREADY_COOLDOWN_MILLISECOND_DEFAULT = 0;
    /**
     * Copied from the default once, when the class initialises, so a later change to the default
     * does not carry over; resetting means assigning the default again.
     */
    public static long GETREADY_COOLDOWN_MILLISECOND = GETREADY_COOLDOWN_MILLISECOND_DEFAULT;

    public static int FACE_IMAGE_CROP_WIDTH = 300;
    public static int FACE_IMAGE_CROP_HEIGHT = 400;
    public static float FACE_CROP_WIDTH_PERCENT = 1.0f;
    public static float FACE_VERTICAL_TOP_PERCENT = 0.0f;
    public static int PRE_ROTATION_DEGREE = 90;
    public static int HORIZONTAL_WHITE_MARGIN = 100;
    public static boolean FACE_IMAGE_SHOULD_FLIP = false;

    /**
     * Holds five of the action codes; HEAD_DOWN is left out, although it has a prompt picture
     * below.
     */
    public static final Integer [] ACTION_CANDIDATE_LIST = new Integer[] {
            FacialActionType.EYE_CLOSE,
            FacialActionType.MOUTH_OPEN,
            FacialActionType.HEAD_UP,
            FacialActionType.HEAD_LEFT,
            FacialActionType.HEAD_RIGHT
    };


    /**
     * Prompt picture of each action, by FacialActionType code - 1 (codes without one hold null).
     */
    public static final String[] PROMPT_DRAWABLE_NAME = new String[FacialActionType.HEAD_DOWN];

    static {
        // Each code is shifted down by one, so HEAD_LEFT (51) lands at index 50 and HEAD_DOWN (54)
        // at index 53, the last slot of the 54-long array.
        PROMPT_DRAWABLE_NAME[FacialActionType.MOUTH_OPEN - 1] = "yitu_mouthopen2";
        PROMPT_DRAWABLE_NAME[FacialActionType.EYE_CLOSE - 1] = "yitu_eyeclose2";
        PROMPT_DRAWABLE_NAME[FacialActionType.HEAD_LEFT - 1] = "yitu_headleft2";
        PROMPT_DRAWABLE_NAME[FacialActionType.HEAD_RIGHT - 1] = "yitu_headright2";
        PROMPT_DRAWABLE_NAME[FacialActionType.HEAD_UP - 1] = "yitu_headup2";
        PROMPT_DRAWABLE_NAME[FacialActionType.HEAD_DOWN - 1] = "yitu_headdown2";
    }

    /** Rounds each action's time is shared over. */
    public static final int ACTION_TIME_PER_ROUND = 1;

    public static boolean NO_DUPLICATE_ACTION = true;
    public static boolean MUST_DO_EXP = true;
    public static boolean MUST_DO_POSE = true;

    public static String STORAGE_PATH = "/sdcard";
    /**
     * Built from STORAGE_PATH once, at class initialisation, so reassigning STORAGE_PATH later
     * leaves MODEL_PATH unchanged.
     */
    public static String MODEL_PATH = STORAGE_PATH + "/models/model2";

    public static boolean SHOW_DEBUG_TEXT = false;
    public static boolean SHOW_FPS = false;
    public static boolean SAVE_EXTRA_IMAGE_IN_LAST_ACTION = false;
    public static boolean SHOW_RTT = true;
    public static boolean SAVE_IMAGE = false;
    public static boolean UPLOAD_CAPTURED_IMAGES = true;
    public static int MAX_NO_FACE_FRAME_THRESHOULD = 1000;

    public static int VERIFY_TYPE = 3;
}
