/*
 * Runs a camera-based facial liveness check inside a platform Fragment. newInstance validates its
 * inputs and stores them, writes camera and preview choices into the host activity's intent, picks
 * a pair-verification type and round count, and initializes the verifier client. onCreateView
 * builds the preview and two instruction views, and each onResume starts a background thread that
 * unpacks the model archive, builds the native verifier and a SessionController, starts a remote
 * session and opens the camera on a handler thread. The controller is given this fragment as both
 * of its callbacks, and onFacialVerificationFinish uploads the result and hands it to the
 * LivenessVerificationHandlerIf. onStop tears down the camera thread, the main handler and the
 * controller, and onDestroy releases views and audio, so instances must come from newInstance and
 * not from the default constructor.
 */
package com.zaltevio.face.yitufaceverificationsdk.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.face.nativecode.facial_action.NativeFacialActionVerifier;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.configs.FacialActionType;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.datatype.ActionResult;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.FileUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;
import com.zaltevio.face.utilities.utils.ZipUtil;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationActivityCallback;
import com.zaltevio.face.yitufaceverificationsdk.activities.VerificationUiCallback;
import com.zaltevio.face.yitufaceverificationsdk.backend.ActionSequenceProvider;
import com.zaltevio.face.yitufaceverificationsdk.backend.FacePairVerifierClientIf;
import com.zaltevio.face.yitufaceverificationsdk.backend.ResultUploader;
import com.zaltevio.face.yitufaceverificationsdk.backend.TestResultLogger;
import com.zaltevio.face.yitufaceverificationsdk.controller.SessionController;
import com.zaltevio.face.yitufaceverificationsdk.datatype.DetectionFrame;
import com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessDetectionParameter;
import com.zaltevio.face.yitufaceverificationsdk.datatype.PairVerificationConfig;
import com.zaltevio.face.yitufaceverificationsdk.handler.LivenessVerificationHandlerIf;
import com.zaltevio.face.yitufaceverificationsdk.views.InstructionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Most fields are filled only by newInstance, and a default-constructed instance leaves them null,
 * which the lifecycle methods below partly guard against.
 */
@SuppressWarnings("deprecation")
@Instrumented
public class LivenessDetectionFragment extends Fragment implements
        VerificationActivityCallback, VerificationUiCallback {

    UserInfo userInfo;
    /**
     * Defaults to true, but newInstance overwrites it with the caller's flag.
     */
    boolean debugEnabled = true;
    private View rootView;
    Activity activity;

    private RelativeLayout faceSkeletonLayout;
    public static final String TAG = LivenessDetectionFragment.class
            .getSimpleName();
    /**
     * Bound to the main looper in onCreateView and cleared in onStop, so UI callbacks that arrive
     * after a stop find it null.
     */
    private Handler mainHandler;
    /**
     * Together with cameraThread, this exists only between onResume and onStop; the init thread
     * posts the camera opening to it.
     */
    Handler cameraHandler;
    private HandlerThread cameraThread;

    /**
     * Supplies the camera facing, preview limits, flip flags, pass and fail counts and the
     * pair-verification mode.
     */
    LivenessDetectionParameter livenesssDetectionParameter;
    LivenessVerificationHandlerIf livenessDetectionHandlerIf;

    /**
     * Holds the last session ID received in onPairVerificationImg.
     */
    String pairVerificationSessionId;


    PhotoModule mPhotoModule;
    private String packageName;
    private String androidId;

    FacePairVerifierClientIf pairVerifierClient;
    private AccessInfo accessInfo;

    private PairVerificationConfig pairVerificationConfig;
    private MediaPlayer audioPlayer;

    ProgressDialog dialog;

    /**
     * 0 means no pair verification, because prepareResource passes pairVerificationType != 0 to
     * the SessionController; the mode switch in newInstance sets it.
     */
    int pairVerificationType = 0;

    /**
     * True while the init thread runs, so a second onResume during initialization reports an
     * interruption instead of starting another thread.
     */
    private Boolean initializing = false;

    ViewFlipper instructionFlipper;
    /**
     * Index 0 is the intro prompt and index 1 the action prompt; nextAction depends on this order.
     */
    private ArrayList<InstructionView> instructionViews;
    /**
     * updateUI shows it in place of the flipper for long instructions, and setDebugSpeedText
     * writes to it.
     */
    TextView frameRateText;
    Animation slideInAnimation;
    Animation slideOutAnimation;
    Animation flashBackAnimation;
    Animation flashOutAnimation;

    /**
     * Collects frames for the current session; each session start replaces it, and the finish path
     * uploads it and passes it to the handler.
     */
    List<DetectionFrame> detectionFrames;

    // 默认使用前置
    boolean useBackCamera = false;

    /**
     * Created once in prepareResource and reused by later initializations.
     */
    NativeFacialActionVerifier facialActionVerifier;

    // 加载活体检测native库
    static {
        try {
            System.loadLibrary("facial_action");
        } catch (UnsatisfiedLinkError e) {
            // Without the library the verifier runs without its native part.
            LogUtil.e(TAG, "native library facial_action not loaded", e);
        }
    }

    /**
     * Releases each instruction view, then clears references in the finally block, so the cleanup
     * runs even when instructionViews is null and the NullPointerException is swallowed; the audio
     * player is released before it is dropped.
     */
    public void destory() {
        try {
            activity = null;
            for (int i = 0; i < instructionViews.size(); i++) {
                instructionViews.get(i).release();
            }
            System.gc();
        } catch (NullPointerException e) {
        } finally {
            instructionViews = null;
            detectionFrames = null;
            livenessDetectionHandlerIf = null;
            sessionController = null;
            mainHandler = null;
            instructionFlipper = null;
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = null;
            rootView = null;

        }
    }

    /**
     * Throws IllegalArgumentException for a null activity, user info or parameter object, then
     * copies state into a new fragment and writes the camera settings into the activity's intent
     * extras before any view is built.
     */
    public static LivenessDetectionFragment newInstance(Activity activity,
            UserInfo userInfo,
            LivenessDetectionParameter livenessDetectionParameter,
            LivenessVerificationHandlerIf livenessDetectionHandlerIf, FacePairVerifierClientIf pairVerifierClient,
            boolean debugEnabled)
            throws IllegalArgumentException {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }

        if (userInfo == null) {
            throw new IllegalArgumentException("userInfo is null");
        }

        if (livenessDetectionParameter == null) {
            throw new IllegalArgumentException(
                    "livenessDetectionParameter is null");
        }

        LivenessDetectionFragment instance = new LivenessDetectionFragment();
        instance.accessInfo = userInfo.getAccessInfo();
        // ResourceGetter receives the activity's resources here, before any lookup by name in this
        // class.
        ResourceGetter.init(activity.getResources());
        instance.activity = activity;
        instance.userInfo = userInfo;

        instance.livenessDetectionHandlerIf = livenessDetectionHandlerIf;

        // load parameters
        instance.livenesssDetectionParameter = livenessDetectionParameter;
        {
            instance.mPhotoModule = new PhotoModule();
        }

        instance.packageName = activity.getPackageName();
        // Kept and passed to ResultUploader together with the result upload.
        instance.androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        instance.debugEnabled = debugEnabled;

        @SuppressWarnings("unused") Date curTime = new Date();

        instance.audioPlayer = new MediaPlayer();

        instance.pairVerifierClient = pairVerifierClient;
        // Receives the start, per-session and end service URLs along with the user's access info.
        instance.pairVerifierClient.initClient(
                ServiceURLs.getStartPairVerifySessionURL(),
                ServiceURLs.getPairVerifySesionURL(),
                ServiceURLs.getEndPairVerifySessionURL(),
                instance.accessInfo);


        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int mNumberOfCameras = Camera.getNumberOfCameras();
        instance.useBackCamera = livenessDetectionParameter.useBackCamera();
        // The facing constant comes from the parameter's useBackCamera; the default is the front
        // camera.
        int facing = (instance.useBackCamera == true) ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;

        // Every camera with the wanted facing writes the extras, and putExtra overwrites, so with
        // several matches the last index is kept; with no match the facing and preview-size extras
        // are never set.
        for (int i = 0; i < mNumberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                activity.getIntent().putExtra(
                        "android.intent.extras.CAMERA_FACING", i);
                activity.getIntent()
                        .putExtra("max-preview-width",
                                livenessDetectionParameter.getMaxPreviewWidth());
                activity.getIntent().putExtra("target-preview-ratio",
                        livenessDetectionParameter.getAspectRatio());
            }
        }

        // 设置是否水平/竖直翻转
        activity.getIntent().putExtra("preview-horizontal-flip",
                livenessDetectionParameter.isPreviewHorizontalFlip());
        // The flip flags are written whether or not a camera matched, unlike the extras inside the
        // loop.
        activity.getIntent().putExtra("preview-vertical-flip",
                livenessDetectionParameter.isPreviewVerticalFlip());

        instance.pairVerificationType = 0;
        // Modes 1 and 3 give type 3, modes 2 and 4 give type 1, and modes 3 and 4 run two rounds;
        // mode 4, for example, yields type 1 with 2 rounds. Mode 0 and any unknown mode keep type
        // 0 and one round, which turns pair verification off.
        int activeVerificationNum = 1;

        // 根据比对模式确定比对类型和比对轮数
        switch (instance.livenesssDetectionParameter.getPairVerificationMode()) {
            case 0:
                break;
            case 1:
                instance.pairVerificationType = 3;
                activeVerificationNum = 1;
                break;
            case 2:
                instance.pairVerificationType = 1;
                activeVerificationNum = 1;
                break;
            case 3:
                instance.pairVerificationType = 3;
                activeVerificationNum = 2;
                break;
            case 4:
                instance.pairVerificationType = 1;
                activeVerificationNum = 2;
                break;
            default:
                LogUtil.e(TAG, "invalid pair verification mode: "
                        + instance.livenesssDetectionParameter
                        .getPairVerificationMode());
        }

        // startPairVerificationSession sends this config each time a session starts.
        instance.pairVerificationConfig = new PairVerificationConfig(
                instance.pairVerificationType, activeVerificationNum, null);

        // Action sequences and the test logger are set up once per factory call, before any
        // session runs.
        ActionSequenceProvider.initActionSequences();
        TestResultLogger.startTest();

        instance.detectionFrames = new ArrayList<DetectionFrame>();

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Every step below needs packageName, activity and mPhotoModule from newInstance; on a
        // fragment the system recreates without them these are null, the exception is logged, and
        // rootView may be returned as null.
        try {

            rootView = inflater.inflate(ResourceGetter.getResourceIdByName(
                    packageName, "layout", "yitu_face_activity_verification"),
                    container, false);

            // The instruction views and the UI updates posted by the callbacks use this
            // main-thread handler.
            mainHandler = new Handler(this.rootView.getContext().getMainLooper());
            // The photo module gets the activity and the preview view, which is found by resource
            // name.
            mPhotoModule.init(activity, rootView.findViewById(ResourceGetter
                    .getResourceIdByName(packageName, "id", "cameraPreviewView")));

            // 设置非平面模式
            mPhotoModule.setPlaneMode(false, false);
            mPhotoModule.onStart();

            faceSkeletonLayout = (RelativeLayout) rootView
                    .findViewById(ResourceGetter.getResourceIdByName(packageName,
                            "id", "faceSkeletonImageLayout"));

            instructionFlipper = (ViewFlipper) rootView
                    .findViewById(ResourceGetter.getResourceIdByName(packageName,
                            "id", "instructionView"));

            instructionViews = new ArrayList<InstructionView>();

            // Order matters: the intro prompt goes in first at index 0 and the action prompt
            // second at index 1.
            instructionViews.add(new InstructionView(activity, mainHandler,
                    instructionFlipper.findViewById(ResourceGetter
                            .getResourceIdByName(packageName, "id",
                                    "instroInstruct"))));

            instructionViews.add(new InstructionView(activity, mainHandler,
                    instructionFlipper.findViewById(ResourceGetter
                            .getResourceIdByName(packageName, "id",
                                    "dummyInstruct"))));

            // 显示第一个prompt
            InstructionView instroInstruct = instructionViews.get(0);
            // The intro prompt is shown and started at once, so the hint is visible before the
            // session begins.
            instroInstruct.setText(getString(ResourceGetter.getResourceIdByName(
                    packageName, "string", "yitu_face_hint_focus_and_start")));
            instroInstruct.show();
            instroInstruct.start();

            // Loaded once per view creation; nextAction uses slideInAnimation for the action
            // prompt.
            slideInAnimation = AnimationUtils.loadAnimation(activity, ResourceGetter.getResourceIdByName(packageName,
                    "anim", "yitu_face_slide_in"));
            slideOutAnimation = AnimationUtils.loadAnimation(activity, ResourceGetter.getResourceIdByName(packageName,
                    "anim", "yitu_face_slide_out"));
            flashBackAnimation = AnimationUtils.loadAnimation(activity, ResourceGetter.getResourceIdByName(packageName,
                    "anim", "yitu_face_flash_back"));
            flashOutAnimation = AnimationUtils.loadAnimation(activity, ResourceGetter.getResourceIdByName(packageName,
                    "anim", "yitu_face_flash_out"));

            frameRateText = (TextView) rootView.findViewById(ResourceGetter.getResourceIdByName(
                    packageName, "id", "frameRateText"));

		} catch (Exception e) {
			LogUtil.e(
					TAG,
					"Activity被销毁, 无法重建活体检测Fragment. 请确认APP销毁前已经调用recycleFragment()。在Activity重建后重新初始化活体检测SDK。否则会导致界面Crash!!!",
					e);
		}
        return rootView;
    }

    /**
     * Runs the setup chain off the main thread: model unpacking and controller creation, the
     * remote session start, controller reset and start, capture resume, and then camera opening on
     * cameraHandler. Each setup failure ends the verification through onFacialVerificationFinish
     * with an error code.
     */
    private void startInitialization() {
        synchronized (initializing) {
            // A call made while the flag is set finishes as interrupted with a null client, so
            // onFacialVerificationFinish uploads nothing and reports the session ID as "invalid".
            if (initializing) {
                LogUtil.w(TAG, "活体检测过程被中断，请用户重新进行验证");
                onFacialVerificationFinish(
                        FaceDetectConstants.FACE_DETECTION_RESULT_INTERRUPTED,
                        0.0f, "活体检测过程被中断", null, null, null);
                return;
            }

            initializing = true;
        }

        Thread initializationThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    prepareResource();

                    // 启动会话
                    startPairVerificationSession();

                    // reset receives the minimum pass count before start; the controller exists
                    // because prepareResource has just built it.
                    sessionController
                            .reset(livenesssDetectionParameter.getMinPass());
                    start();

                    // start capture
                    mPhotoModule.onResume();
                    // The camera is opened on the handler thread created in onResume, not on this
                    // init thread.
                    cameraHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // If opening the camera is interrupted, the result is an internal
                                // error and the client is passed along, so that outcome is still
                                // uploaded.
                                mPhotoModule
                                        .openCameraAndStartPreviewPictureMode();
                            } catch (InterruptedException e) {
                                showError("Cannot start pair verification session");
                                onFacialVerificationFinish(
                                        FaceDetectConstants.FACE_DETECTION_RESULT_INTERNAL_ERROR,
                                        0.0f, "系统内部错误, 无法启动活体检测会话", null,
                                        null, pairVerifierClient);
                                return;
                            }
                        }
                    });

                } catch (JSONException e1) {
                    // A JSONException while the session starts is reported with the network error
                    // code.
                    LogUtil.e(TAG, "Cannot start pair verification session", e1);
                    showError("无法启动活体检测会话, 请检查手机是否可以联网");
                    onFacialVerificationFinish(
                            FaceDetectConstants.FACE_DETECTION_RESULT_NETWORK_ERROR,
                            0.0f, "无法启动活体检测会话, 请检查手机是否可以联网", null, null,
                            pairVerifierClient);
                    return;
                } catch (IOException e2) {
                    // This branch covers both a failed model unpack and an empty session ID, and
                    // both reach the caller with the network error code and message.
                    LogUtil.e(TAG,
                            "Cannot prepare necessary resources for verification", e2);
                    final String message = "加载资源文件有误, 请检查sdcard是否有读写权限";
                    showError(message);
                    onFacialVerificationFinish(
                            FaceDetectConstants.FACE_DETECTION_RESULT_NETWORK_ERROR,
                            0.0f, "无法启动活体检测会话, 请检查手机是否可以联网", null, null,
                            pairVerifierClient);
                    return;
                } finally {
                    // Cleared whatever the outcome, so the next onResume can initialize again.
                    initializing = false;
                }

            }
        });

        initializationThread.setName("LivenessDetectionFragmentInit");
        initializationThread.start();

    }

    /**
     * Requires prepareResource to have created sessionController.
     */
    public void start() {
        sessionController.start();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();

        // Without a photo module, meaning the fragment was not built by newInstance, resume stops
        // here and no initialization runs.
        if (mPhotoModule != null) {
            mPhotoModule.onResume();
        } else {
            return;
        }

        // A new thread is made only when none exists; onStop clears it, so every resume after a
        // stop gets a fresh thread and handler.
        if (cameraThread == null) {
            cameraThread = new HandlerThread("CameraPreviewHandler");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
        }

        // Every resume runs a full reinitialization, including a new remote session.
        startInitialization();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();

        if (mPhotoModule != null) {
            mPhotoModule.onPause();
        }

        // Dismisses any wait dialog left by popWaitToast; a NullPointerException here is
        // swallowed.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (NullPointerException e) {

        }

        try {
            // Reset returns the player to idle so that playAudio can set a new source later; after
            // destory the player is null and the exception is ignored.
            audioPlayer.reset();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Quitting the looper drops any camera task still queued; onResume creates a fresh thread
        // and handler.
        if (cameraThread != null) {
            cameraThread.getLooper().quit();
            cameraThread = null;
            cameraHandler = null;

        }

        try {
            if (mPhotoModule != null) {
                mPhotoModule.onStop();
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "停止摄像头模块出错(如果是用户切回应用后再出错，可以忽略)", ex);
        }

        try {
            // Pending posts are dropped before the handler is cleared, so delayed prompt updates
            // from updateUI and nextAction do not run after a stop.
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }

            // The next resume builds a new controller in prepareResource.
            if (sessionController != null) {
                sessionController.stop();
                sessionController = null;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "停止处理线程失败", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By the time super.onDestroy has run, onStop has already stopped the controller and
        // camera; this clears the rest.
        destory();
    }

    // 启动liveness detection sdk
    SessionController sessionController;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Copies the bundled model archive from raw resources to storage, extracts it into MODEL_PATH,
     * makes sure the native verifier exists and replaces the SessionController. An IOException is
     * logged and rethrown so the init thread can report it.
     */
    public void prepareResource() throws IOException {
        try {
            File file = new File(ApplicationParameters.STORAGE_PATH);
            // When STORAGE_PATH is not a writable directory, both static paths move to external
            // storage: MODEL_PATH keeps its tail with the old prefix swapped, so <old>/models
            // becomes <external>/models, and every later use sees the new paths.
            if (!file.isDirectory() || !file.canWrite()) {
                ApplicationParameters.STORAGE_PATH = Environment.getExternalStorageDirectory() + "";
                ApplicationParameters.MODEL_PATH = ApplicationParameters.MODEL_PATH.replace(file + "",
                        ApplicationParameters.STORAGE_PATH);
            }
            String modelFileName = ApplicationParameters.STORAGE_PATH + "/yitu_face_model2.zip";
            String strModelPath = ApplicationParameters.MODEL_PATH;

            String strPackageName = activity.getPackageName();
            // The FileOutputStream is opened with append set to false, so the archive copy is
            // overwritten on every initialization before it is unpacked.
            FileUtil.copy(activity.getResources().openRawResource(
                    ResourceGetter.getResourceIdByName(strPackageName, "raw",
                            "yitu_face_model2")), new FileOutputStream(new File(modelFileName), false));
            ZipUtil.extractFolder(modelFileName, strModelPath);
        } catch (IOException e) {
            LogUtil.e(TAG, "无法加载资源文件，请检查sdcard是否有读写权限", e);
            throw e;
        }
        // 加载模型
        if (facialActionVerifier == null) {
            // Built and initialized only on the first call; later initializations reuse this
            // instance.
            facialActionVerifier = new NativeFacialActionVerifier();
            facialActionVerifier.initialize();
        }
        // An existing controller is stopped before a new one replaces it.
        if (sessionController != null) {
            sessionController.stop();
        }
        // This fragment is passed as both callback arguments, and the last argument turns pair
        // verification on when the type is nonzero.
        sessionController = new SessionController(this, this, facialActionVerifier, mPhotoModule,
                pairVerifierClient, userInfo, livenesssDetectionParameter.getMaxFail(), pairVerificationType != 0);
    }

    /**
     * Clears the collected frames, then starts a remote session with the user's IDs, name and the
     * config; a null or empty session ID becomes an IOException.
     */
    public void startPairVerificationSession() throws IOException, JSONException {

        detectionFrames = new ArrayList<DetectionFrame>();
        pairVerifierClient.startSession(userInfo.getUserId(),
                userInfo.getCitizenId(), userInfo.getUserName(),
                pairVerificationConfig);
        if (pairVerifierClient.getSessionId() == null
                || pairVerifierClient.getSessionId().isEmpty()) {
            throw new IOException("无法启动比对会话, 请检查手机是否可以连接到网络");
        }
    }

    /**
     * After 500 ms on the main thread, an instruction longer than 5 characters appears in
     * frameRateText and hides the flipper; shorter text hides frameRateText and shows the flipper
     * without changing its text, so a 3-character instruction only toggles visibility. The outer
     * catch covers a null handler after onStop, and the inner one covers views cleared by destory.
     */
    @Override
    public void updateUI(int action, String instruction,
            String detectionMessageHint) {
        try {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (instruction.length() > 5) {
                            frameRateText.setVisibility(View.VISIBLE);
                            frameRateText.setText(instruction);
                            instructionFlipper.setVisibility(View.GONE);
                        } else {
                            frameRateText.setVisibility(View.GONE);
                            instructionFlipper.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException e) {
                    }
                }
            }, 500);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Time-out and progress updates have empty bodies here.
     */
    @Override
    public void updateTimeOut(long timeLeft) {
    }

    @Override
    public void updateProgress(int progress, ProgressState progressInfo) {
    }

    /**
     * showError and showMessage have empty bodies, so the failure messages in startInitialization
     * reach the user only through the result handler.
     */
    private void showError(final String message) {
    }

    final void showMessage(String message) {
    }

    @Override
    public void onFacialVerificationFinish(final int resultCode, final float confidence,
            final String message, List<ActionResult> actionResultList,
            UserInfo userInfo, FacePairVerifierClientIf pairVerifierClient) {
        // Without a handler, nothing is logged, uploaded or delivered.
        if (livenessDetectionHandlerIf == null) {
            LogUtil.e(TAG, "未设置结果响应回调，返回");
            return;
        }

        // "invalid" stays as the session ID only when no client is passed, as on the interrupted
        // path.
        String sessionIdValue = "invalid";
        if (pairVerifierClient != null) {
            sessionIdValue = pairVerifierClient.getSessionId();
        }
        final String sessionId = sessionIdValue;

        // The outcome is logged on a separate short-lived thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "verification finished: " + resultCode + ", confidence: " + confidence
                        + ", message: " + message + ", session: " + sessionId);
            }
        }).start();

        // Upload uses the client and userInfo arguments, which shadow the fields; the error paths
        // in startInitialization pass null for userInfo.
        if (pairVerifierClient != null) {
            new ResultUploader(accessInfo, androidId).uploadSessionResult(activity, actionResultList, resultCode,
                    confidence, detectionFrames, userInfo, pairVerifierClient.getSessionId());
        }

        // The handler gets the outcome first; the frames then deliver it.
        if (resultCode == FaceDetectConstants.FACE_DETECTION_RESULT_PASS) {
            livenessDetectionHandlerIf.onVerificationSuccess(confidence, message);
        } else {
            // Failure codes go through toHandlerCode before they reach the handler.
            livenessDetectionHandlerIf.onVerificationFail(FaceDetectConstants.toHandlerCode(resultCode), confidence, message);
        }
        // Frames are delivered after both success and failure.
        livenessDetectionHandlerIf.onPairVerificationImg(detectionFrames, sessionId, message);
    }

    /**
     * Stops any playback and resets to idle, because MediaPlayer accepts a data source only in the
     * idle state, then loads the mapped URI and prepares synchronously before starting. Failures
     * are logged and not rethrown.
     */
    @Override
    public void playAudio(int audioID) {

        Uri audio = getAudioUri(audioID);
        try {
            if (audioPlayer != null && audioPlayer.isPlaying())
            {
                audioPlayer.stop();
            }
            audioPlayer.reset();
            audioPlayer.setDataSource(activity, audio);
            audioPlayer.prepare();
            audioPlayer.start();

        } catch (IOException e) {
            LogUtil.e(TAG,
                    "fail to set data source for audio player", e);
        } catch (NullPointerException e) {
            LogUtil.e(TAG, "", e);
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "fail to play audio type: " + audioID, e);
        }
    }

    @Override
    public void finalize() {
        System.gc();
    }

    private Uri getAudioUri(int audioID) {

        Uri audio = null;
        try {
            switch (audioID) {
                case 3:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_head_left_audio"));
                    break;
                case 6:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_head_right_audio"));
                    break;
                case 5:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_head_up_audio"));
                    break;
                case 4:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_head_down_audio"));
                    break;
                case 1:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_eye_close_audio"));
                    break;
                case 2:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_mouth_open_audio"));
                    break;
                case 7:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_verification_fail_audio"));
                    break;
                case 8:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_verification_pass_audio"));
                    break;
                case 9:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_next_action_audio"));
                    break;
                case 10:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_get_ready_audio"));
                    break;
                case 11:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_not_user_audio"));
                    break;
                case 12:
                    audio = Uri.parse("android.resource://"
                            + packageName
                            + "/"
                            + ResourceGetter.getResourceIdByName(packageName,
                            "raw", "yitu_time_out_audio"));
                    break;

                default:
                    return null;
            }
        } catch (NullPointerException e) {

            LogUtil.e(TAG, "", e);
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "", e);
        }
        return audio;
    }

    @Override
    public void playSampleVideo(int videoID) {
    }

    @Override
    public void stopSampleVideo() {
    }

    /**
     * Dismisses a showing dialog on the calling thread, then posts creation of a new cancelable
     * progress dialog with the given message to the UI thread.
     */
    @Override
    public void popWaitToast(long timeOut, final String message) {
        if (activity != null) {
            try {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        dialog = ProgressDialog.show(activity, "活体检测",
                                message, false);
                        dialog.setCancelable(true);

                    }
                });
            } catch (NullPointerException e) {
                LogUtil.e(TAG, "mActivity is null");
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "Cannot popWaitToast");
            }
        }
    }

    /**
     * Waits 800 ms on a new thread, then dismisses whatever dialog the field holds at that moment,
     * which may be one that a later popWaitToast has created.
     */
    @Override
    public void withDrawToast() {
        if (dialog != null) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(800);
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                    } catch (InterruptedException e) {
                    }
                }
            }).start();

        }
    }

    @Override
    public void readyVideo(int videoID) {
    }

    @Override
    public void updateReadyNotification(boolean readyToShakeHead) {
    }

    @Override
    public void onPairVerificationImg(List<DetectionFrame> detectionFrames,
            String sessionId) {

        // Frames add up across calls within a session and are kept only when a handler is set.
        // After destory the list is null, and the NullPointerException is logged.
        if (livenessDetectionHandlerIf != null) {
            try {
                // Stores the latest session ID; onFacialVerificationFinish reads the ID from the
                // client instead.
                pairVerificationSessionId = sessionId;
                this.detectionFrames.addAll(detectionFrames);
            } catch (NullPointerException e) {
                LogUtil.e(TAG, e.toString());
            }
        } else {
            LogUtil.w(TAG, "mLivenessDetectionHandlerIf is null");
        }
    }

    /**
     * The action prompt's text is set on the calling thread. The intro prompt is then swapped for
     * the action prompt on the main thread, and 700 ms later the intro prompt's text is rewritten
     * with the action name and the remaining seconds.
     */
    @Override
    public void nextAction(final int facialActionType, final long actionLeftTime) {

        final InstructionView instroInstruct = instructionViews.get(0);
        final InstructionView dummyInstruct = instructionViews.get(1);
        dummyInstruct.setText(FacialActionType
                .FacialActionTypeToString(facialActionType));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                instroInstruct.hideWithoutAnim();
                instroInstruct.stop();
                // Drawable names are indexed by facialActionType - 1, so action types start at 1
                // and type 1 picks the first name.
                dummyInstruct.show(
                        slideInAnimation,
                        ResourceGetter.getResourceIdByName(packageName,
                                "drawable", ApplicationParameters.PROMPT_DRAWABLE_NAME[facialActionType - 1]),
                        ResourceGetter.getResourceIdByName(packageName,
                                "drawable", "yitu_hand"));
            }
        });

        // 显示新的prompt
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The seconds value is actionLeftTime divided by ACTION_TIME_PER_ROUND and then by
                // 1000, appended to the action name with the localized suffix.
                instroInstruct
                        .setText(FacialActionType.FacialActionTypeToString(facialActionType)
                                + "，余下"
                                + actionLeftTime
                                / ApplicationParameters.ACTION_TIME_PER_ROUND
                                / 1000 + "秒");
            }
        }, 700);

    }

    @Override
    public void setDebugSpeedText(final String text) {

        // After onStop the handler is null, and the resulting NullPointerException is swallowed.
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    frameRateText.setText(text);
                }
            });

        } catch (NullPointerException e) {

        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "Cannot set Debug speed test");
        }

    }

    /**
     * Returns the round-trip average the client keeps, which requires the client passed to
     * newInstance.
     */
    public long getAverageRTT() {
        return pairVerifierClient.getAverageRTT();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden state to the VdsAgent hook after the framework handles it.
        VdsAgent.onFragmentHiddenChanged(LivenessDetectionFragment.this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards the visibility hint to the VdsAgent hook after the framework stores it.
        VdsAgent.setFragmentUserVisibleHint(LivenessDetectionFragment.this, isVisibleToUser);
    }
}
