/*
 * Singleton front end that collects liveness and face-verification settings, converts them into
 * the yitufaceverificationsdk parameter object, and builds a LivenessDetectionFragment from it. A
 * caller configures through the setters, calls init(), waits for the
 * OnInitializeFinishEventListener callback, and then calls start(). recycleFragment() removes the
 * fragment and resets the state so init() may run again. mSdkState tracks the UNINITED, INITED and
 * STARTED stages and guards each call. The setters refuse changes once the fragment is added to
 * its activity, while the debug and verify-type switches write static ApplicationParameters and
 * LogUtil fields that the whole process shares.
 */
package com.zaltevio.face.yitulivenessdetectionsdk.sdk;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.res.Resources;

import com.zaltevio.camerasdk.utils.CameraUtil;
import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.configs.ApplicationParameters;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.Metric;
import com.zaltevio.face.utilities.utils.ResourceGetter;
import com.zaltevio.face.yitufaceverificationsdk.YituFaceVerificationSDK;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientAdapter;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientIf;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationClientImpl;
import com.zaltevio.face.yitulivenessdetectionsdk.face_image_verification.FaceImageVerificationParameter;
import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.ActionGeneratorIf;
import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.LivenessDetectionParameter;
import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.VerificationResultListener;
import com.zaltevio.face.yitulivenessdetectionsdk.liveness_detection.VerificationResultListenerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class LivenessDetectionSDK {
    private static final String TAG = "LivenessDetectionSDK";
    /**
     * init() moves this from UNINITED to INITED, start() from INITED to STARTED, and
     * recycleFragment() back to UNINITED; no other method changes it.
     */
    private int mSdkState = STATE_UNINITED;
    private final static int STATE_UNINITED = 0;
    private final static int STATE_INITED = 1;
    private final static int STATE_STARTED = 2;
    /**
     * shutdown() clears this, so the next getInstance() builds a fresh object with default
     * parameters and UNINITED state.
     */
    private static LivenessDetectionSDK instance;
    private static final Object lock = new Object();

    /**
     * Checks instance once without the lock for the common case, then again under the lock, so
     * threads racing on the first call create only one object.
     */
    public static LivenessDetectionSDK getInstance() {
        LivenessDetectionSDK inst = instance;
        if(inst == null) {
            synchronized (lock) {
                inst = instance;
                if (inst == null) {
                    inst = new LivenessDetectionSDK();
                    instance = inst;
                }
            }
        }
        return inst;
    }

    protected LivenessDetectionSDK() {

    }

    /**
     * These defaults stay in use until setImageProcessParameter replaces them; init() reads the
     * crop width, vertical offset, pre-rotation and flip from this object.
     */
    ImageProcessParameter mImageProcessParameter = new ImageProcessParameter(false, 0.9f, 0f, 90);

    CameraPreviewParameter mCameraPreviewParameter = new CameraPreviewParameter();
    /**
     * The parameters and the client are read only when init()'s posted runnable builds the
     * fragment, so setter calls must come before that point to take effect.
     */
    FaceImageVerificationParameter mFaceImageVerificationParameter = new FaceImageVerificationParameter(3);
    /**
     * This is the default client; init() wraps whichever client is set in a
     * FaceImageVerificationClientAdapter before handing it to the fragment.
     */
    FaceImageVerificationClientIf mFaceImageVerificationClient = new FaceImageVerificationClientImpl();

    LivenessDetectionParameter mLivenessDetectionParameter = new LivenessDetectionParameter(3, 0);
    private ActionGeneratorIf mActionGenerator;

    VerificationResultListener mVerificationResultListener;

    UserInfo mUserInfo;
    Activity mActivity;

    /**
     * Null until init()'s UI-thread runnable creates it; the setters consult its isAdded() state,
     * and recycleFragment() does not clear it.
     */
    LivenessDetectionFragment mLivenessDetectionFragment;

    /**
     * A new instance replaces this on every init() run, and it is used only to build the fragment.
     */
    YituFaceVerificationSDK mOldFaceVerificationSDK;

    /**
     * Looks up a raw resource named "yitutest" in the app package and hands its stream to
     * RequestWithSignatureHelper.setupCA under that same alias. If the resource is absent, it logs
     * a warning and returns without configuring anything; other I/O and key-store failures from
     * setupCA propagate to the caller.
     */
    public static void setUpHTTPS(Activity activity) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, KeyManagementException, IOException {
        String packageName = activity.getPackageName();
        InputStream inputStream;
        try {
            inputStream = activity.getResources().openRawResource(ResourceGetter.getResourceIdByName(packageName, "raw","yitutest"));
        } catch (Resources.NotFoundException e) {
            LogUtil.w(TAG, "cannot found cert yitutest, skip");
            return;
        }
        RequestWithSignatureHelper.setupCA(inputStream, "yitutest");
    }

    /**
     * Checks the state, stores the activity and user, and posts the real setup to the UI thread;
     * the method returns at once and marks the SDK INITED before that setup has run. Completion is
     * reported only through listener, and both onFinish and onFail are invoked on the UI thread.
     * startImmediately is passed unchanged to the fragment factory.
     */
    public void init(Activity activity, UserInfo userInfo, final OnInitializeFinishEventListener listener, final boolean startImmediately) throws Exception {
        // A second init() without a recycleFragment() in between throws; an unknown state is only
        // logged, and setup proceeds.
        switch (mSdkState) {
            case STATE_UNINITED:
                break;
            case STATE_STARTED:
            case STATE_INITED:
                LogUtil.e(TAG, "SDK已初始化");
                throw new Exception("SDK init()函数不允许在同一个session中调用两次");
            default:
                LogUtil.e(TAG, "SDK状态异常");
                break;
        }
        // The init thread catches every Exception itself, so this handler sees only other
        // Throwables, such as Errors, and just logs them.
        final Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                LogUtil.e(TAG, "初始化SDK时出现异常", e);
            }
        };

        mActivity = activity;
        mUserInfo = userInfo;


        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Metric.reset();
                    int numPairVerification;
                    // Maps the public pair-verification count to the value passed to the
                    // fragment's parameter object: 3 gives 1, 1 gives 2 and 0 gives 0. Any other
                    // value, for example 2, logs a warning and falls back to 1, the same as 3.
                    switch (mFaceImageVerificationParameter.getPairVerificationNum()) {
                        case 3:
                            numPairVerification = 1;
                            break;
                        case 1:
                            numPairVerification = 2;
                            break;
                        case 0:
                            numPairVerification = 0;
                            break;
                        default:
                            LogUtil.w(TAG, "错误的步骤数目, 将模式设置为比对3次");
                            numPairVerification = 1;
                            break;
                    }
                    // The second argument is fixed at 1; min-pass and max-fail come straight from
                    // mLivenessDetectionParameter.
                    com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessDetectionParameter
                            livenessDetectionParameter =
                            new com.zaltevio.face.yitufaceverificationsdk.datatype.LivenessDetectionParameter(
                                    numPairVerification,
                                    1,
                                    mLivenessDetectionParameter.getMinPass(),
                                    mLivenessDetectionParameter.getMaxFail()
                            );
                    // The crop size is the fixed ApplicationParameters width and height; only the
                    // percentages, rotation and flip come from the caller's ImageProcessParameter.
                    livenessDetectionParameter.setImageProcessParameter(
                            ApplicationParameters.FACE_IMAGE_CROP_WIDTH,
                            ApplicationParameters.FACE_IMAGE_CROP_HEIGHT,
                            mImageProcessParameter.getCropWidthPercent(),
                            mImageProcessParameter.getVerticalOffsetPercent(),
                            mImageProcessParameter.getPreRotationDegree(),
                            mImageProcessParameter.isShouldFlip());
                    livenessDetectionParameter.setUseBackCamera(mCameraPreviewParameter.isUseBackCamera());
                    livenessDetectionParameter.setAspectRatio(mCameraPreviewParameter.getPreviewAspectRatio());
                    livenessDetectionParameter.setMaxPreviewWidth(mCameraPreviewParameter.getMaxPreviewWidth());

                    // The adapters wrap whatever listener and client are set at this moment, so a
                    // later setter call does not reach this fragment.
                    VerificationResultListenerAdapter verificationResultListenerAdapter = new VerificationResultListenerAdapter(mActivity, mVerificationResultListener);
                    FaceImageVerificationClientAdapter faceImageVerificationClientAdapter =
                            new FaceImageVerificationClientAdapter(mFaceImageVerificationClient);

                    mOldFaceVerificationSDK = new YituFaceVerificationSDK();
                    mLivenessDetectionFragment = mOldFaceVerificationSDK.getLivenessDetectionFragment(
                            mActivity, mUserInfo, livenessDetectionParameter, verificationResultListenerAdapter,
                            faceImageVerificationClientAdapter, startImmediately
                    );
                    // Resource preparation runs on a separate named thread rather than the UI
                    // thread. The pair-verification session is opened first, and only when the
                    // configured count is positive; prepareResource() runs after it in every case.
                    Thread initSDKThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mFaceImageVerificationParameter.getPairVerificationNum() > 0) {
                                    mLivenessDetectionFragment.startPairVerificationSession();
                                }
                                mLivenessDetectionFragment.prepareResource();
                                // Success and failure are both posted back, so listener callbacks
                                // land on the UI thread.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFinish();
                                    }
                                });
                            } catch (final Exception e) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFail(e);
                                    }
                                });
                            }
                        }
                    }, "SDKInitThread");
                    initSDKThread.setUncaughtExceptionHandler(exceptionHandler);
                    initSDKThread.start();

                } catch (Exception e) {
                    LogUtil.e(TAG, "初始化SDK时出现异常", e);
                    listener.onFail(e);
                }
            }
        });
        // This is set right after posting, not after onFinish, so a start() made before the posted
        // runnable runs finds mLivenessDetectionFragment still null.
        mSdkState = STATE_INITED;
    }

    /**
     * Only the INITED state starts the fragment and advances to STARTED; UNINITED and STARTED are
     * logged and ignored without throwing. An unknown state logs an error and then falls through
     * into the INITED branch, because the default case has no break.
     */
    public void start() throws Exception {
        switch (mSdkState) {
            case STATE_UNINITED:
                LogUtil.e(TAG, "SDK尚未初始化");
                break;
            case STATE_STARTED:
                LogUtil.e(TAG, "SDK已start, 不再启动");
                break;
            default:
                LogUtil.e(TAG, "SDK状态异常");
            case STATE_INITED:
                try {
                    mLivenessDetectionFragment.start();
                } catch (NullPointerException e) {
                    throw new Exception("Start()函数可能在recycleFragment之后被调用了，请检查集成方案或做相应处理", e);
                }
                mSdkState = STATE_STARTED;
                break;
        }
    }

    /**
     * Drops only the static reference; this object's state and fragment, and the static
     * ApplicationParameters switches, are left as they are.
     */
    public void shutdown() {
        instance = null;
    }

    /**
     * Null throws. Once the current fragment is added to an activity, the call is logged and
     * ignored and the old value is kept. setFaceImageVerificationClient,
     * setFaceImageVerificationParameter, setVerificationResultListener and
     * setCameraPreviewParameter follow the same pattern.
     */
    public void setImageProcessParameter(ImageProcessParameter ipp) throws NullPointerException {
        if (ipp == null) {
            LogUtil.e(TAG, "输入的参数不允许为null: setImageProcessParameter");
            throw new NullPointerException("输入的参数不允许为null: setImageProcessParameter");
        }
        // isFragmentAdded() ignores mActivity and asks the fragment itself, so the guard lifts
        // only when the fragment is null or has been removed, for example after recycleFragment().
        if (mLivenessDetectionFragment != null && isFragmentAdded(mLivenessDetectionFragment, mActivity)) {
            LogUtil.e(TAG, "启动后无法更新参数: setImageProcessParameter");
            return;
        }
        mImageProcessParameter = ipp;
    }

    public ImageProcessParameter getImageProcessParameter() {
        return mImageProcessParameter;
    }

    public void setActionGenerator(ActionGeneratorIf agi) throws NullPointerException, IllegalStateException {
        throw new IllegalArgumentException("本接口未实现");
    }

    public void setFaceImageVerificationClient(FaceImageVerificationClientIf fivci) throws NullPointerException{
        if (fivci == null) {
            LogUtil.e(TAG, "输入的参数不允许为null");
            throw new NullPointerException("输入的参数不允许为null: setFaceImageVerificationClient");
        }

        if (mLivenessDetectionFragment != null && isFragmentAdded(mLivenessDetectionFragment, mActivity)) {
            LogUtil.e(TAG, "启动后无法更新参数: setFaceImageVerificationClient");
            return;
        }
        mFaceImageVerificationClient = fivci;
    }

    public void setFaceImageVerificationParameter(FaceImageVerificationParameter fivp) throws NullPointerException {
        if (fivp == null) {
            LogUtil.e(TAG, "输入的参数不允许为null");
            throw new NullPointerException("输入的参数不允许为null: setFaceImageVerificationParameter");
        }
        if (mLivenessDetectionFragment != null && isFragmentAdded(mLivenessDetectionFragment, mActivity)) {
            LogUtil.e(TAG, "启动后无法更新参数: setFaceImageVerificationParameter");
            return;
        }
        mFaceImageVerificationParameter = fivp;
    }

    /**
     * This field has no default, so unless it is set before init(), the listener adapter is built
     * around null.
     */
    public void setVerificationResultListener(VerificationResultListener vrl) throws NullPointerException {
        if (vrl == null) {
            LogUtil.e(TAG, "输入的参数不允许为null: setVerificationResultListener");
            throw new NullPointerException("输入的参数不允许为null: setVerificationResultListener");
        }
        if (mLivenessDetectionFragment != null && isFragmentAdded(mLivenessDetectionFragment, mActivity)) {
            LogUtil.e(TAG, "启动后无法更新参数: setVerificationResultListener");
            return;
        }
        mVerificationResultListener = vrl;
    }

    public void setCameraPreviewParameter(CameraPreviewParameter cpp) throws NullPointerException {
        if (cpp == null) {
            LogUtil.e(TAG, "输入的参数不允许为null: setCameraPreviewParameter");
            throw new NullPointerException("输入的参数不允许为null: setCameraPreviewParameter");
        }
        if (mLivenessDetectionFragment != null && isFragmentAdded(mLivenessDetectionFragment, mActivity)) {
            LogUtil.e(TAG, "启动后无法更新参数: setCameraPreviewParameter");
            return;
        }
        mCameraPreviewParameter = cpp;
    }

    /**
     * Returns the field whatever the activity argument is: null before init()'s runnable runs, and
     * the last built fragment even after recycleFragment().
     */
    public LivenessDetectionFragment getLivenessDetectionFragment(Activity activity) throws NullPointerException, IllegalArgumentException {
        return mLivenessDetectionFragment;
    }

    public void attachFragmentToActivity(LivenessDetectionFragment fragment, Activity activity) throws NullPointerException, IllegalArgumentException {
        throw new RuntimeException("未实现");
    }

    /**
     * Resets INITED or STARTED to UNINITED so init() may be called again; an unknown state is
     * logged, but removal still proceeds. The fragment is removed only if it is currently added,
     * using commitAllowingStateLoss so that removal is also allowed after the activity has saved
     * its state. CameraUtil.sContext is cleared in every case that gets past the UNINITED check.
     */
    public void recycleFragment(LivenessDetectionFragment fragment, Activity activity) throws NullPointerException{
        switch (mSdkState) {
            case STATE_UNINITED:
                LogUtil.w(TAG, "无Fragment资源可回收");
                return;
            case STATE_STARTED:
            case STATE_INITED:
                mSdkState = STATE_UNINITED;
                break;
            default:
                LogUtil.e(TAG, "SDK状态异常");
                break;
        }

        if (fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
        CameraUtil.sContext = null;
    }

    /**
     * The activity argument is unused, and a null fragment throws NullPointerException.
     */
    public boolean isFragmentAdded(LivenessDetectionFragment fragment, Activity activity)  throws NullPointerException{
        return fragment.isAdded();
    }

    /**
     * Every change here goes to a static field, so it applies process-wide and survives
     * shutdown(). Turning debug on enables image saving and drops the log threshold to 0; turning
     * it off stops saving, keeps logging enabled and raises the threshold to 3.
     */
    public void setDebugMode(boolean isOn) {
        if (isOn) {
            ApplicationParameters.SAVE_IMAGE = true;
            LogUtil.MIN_LOG_LEVEL = 0;
            LogUtil.ENABLE_LOG = true;
            LogUtil.w(TAG, "注意: 调试模式已经打开. 请不要发布的APK中打开调试模式.\n 算法处理的图片会被存储在手机的" +
                    "/sdcard/appdata/目录, 可以用`adb pull /sdcard/appdata/ appdata`第三方手机工具将数据复制到开发机上");
        } else {
            // This is logged before the threshold is raised, so it is written under the level
            // currently in force.
            LogUtil.w(TAG, "注意: 调试模式已经关闭. ");
            ApplicationParameters.SAVE_IMAGE = false;
            LogUtil.ENABLE_LOG = true;
            LogUtil.MIN_LOG_LEVEL = 3;
        }
    }

    /**
     * 3 and 4 are stored in the static ApplicationParameters.VERIFY_TYPE. 0 leaves VERIFY_TYPE
     * untouched and instead installs a FaceImageVerificationParameter built with 0 through the
     * guarded setter, so it is silently ignored once the fragment is added. Any other value throws
     * IllegalArgumentException.
     */
    public void setVerifyType(int type) {
        if (type == 3) {
            ApplicationParameters.VERIFY_TYPE = type;
        } else if (type == 4) {
            ApplicationParameters.VERIFY_TYPE = type;
        } else if (type == 0) {
            setFaceImageVerificationParameter(new FaceImageVerificationParameter(0));
        } else {
            throw new IllegalArgumentException("verifyType只能是0(仅活体检测) 3(身份验证) 4(交叉比对)");
        }
        return;
    }

    /**
     * Writes a static flag, so the setting applies process-wide and skips the fragment-state guard
     * that the setters use.
     */
    public void setDebugTextHint(boolean isOn){
        ApplicationParameters.SHOW_DEBUG_TEXT = isOn;
    }
}
