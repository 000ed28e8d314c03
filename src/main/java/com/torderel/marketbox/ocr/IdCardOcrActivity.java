/*
 * Runs a full-screen camera preview for capturing an identity card. surfaceCreated opens the
 * camera and schedules a repeating retry task. surfaceChanged picks a preview size and starts the
 * preview. Once readyToRecognize is set, onPreviewFrame checks each frame for the card's edges and
 * then for sharpness. The first frame that passes both checks is written as a JPEG, captured is
 * set, and the recognition service is bound through serviceConnection. surfaceDestroyed,
 * releaseCamera and autoFocus use the camera under one lock on the activity, so these calls do not
 * interleave.
 */
package com.torderel.marketbox.ocr;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import wintone.idcard.android.IDCardAPI;
import wintone.idcard.android.RecogService;

/**
 * Receives preview frames, surface lifecycle events and taps on both buttons itself, so all camera
 * events land in this class.
 */
public class IdCardOcrActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback, View.OnClickListener {

    public static final String TAG = IdCardOcrActivity.class.getSimpleName();
    @Bind(R.id.surface_view)
    SurfaceView mSurfaceView;
    @Bind(R.id.ibtn_flash)
    ImageButton mFlashIBtn;
    @Bind(R.id.tv_camera_doc_type)
    TextView mCameraDocTypeTv;
    @Bind(R.id.rl_camera_doc_type)
    RelativeLayout mCameraDocTypeRl;
    @Bind(R.id.ibtn_camera_back)
    ImageButton mCameraBackIBtn;
    @Bind(R.id.viewfinder_view)
    IdCardViewfinderView mViewfinderView;
    /**
     * Holds the open camera, or null before surfaceCreated and after surfaceDestroyed or
     * releaseCamera. Every method here that uses the field checks it for null first.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Fixed from the metrics read in onCreate. layoutViews sizes every view from these two values,
     * not from the metrics it reads again.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Screen diagonal in inches, from pixel counts divided by dpi. For example, 1080 x 1920 pixels
     * at 480 dpi give sqrt(2.25² + 4²) ≈ 4.59.
     */
    private double screenInches;
    private int rotation = 0;

    private boolean flashOn = false;

    /**
     * Preview size chosen in surfaceChanged and passed to setPreviewSize. onPreviewFrame reads the
     * size back from the camera into previewSize instead.
     */
    int mPreviewWidth;
    int mPreviewHeight;
    byte[] frameData;

    /**
     * The periodic task is scheduled in surfaceCreated, cancelled on capture and nulled in
     * surfaceDestroyed. A TimerTask that has already been scheduled or cancelled cannot be
     * scheduled again.
     */
    private TimerTask captureTask;
    private Timer captureTimer;
    public RecogService.recogBinder recogBinder;
    private IDCardAPI idCardApi = new IDCardAPI();
    private int jpegQuality = 100;
    Vibrator vibrator;
    private String saveDir;
    private Camera.Size previewSize;
    /**
     * Output paths, empty until onPreviewFrame saves a frame and sets them.
     */
    String idCardImagePath = "";
    String headImagePath = "";
    /**
     * Card edges found by ConfirmSideLine, stored as left, top, right and bottom in indexes 0 to
     * 3. They are copied to the viewfinder once a frame is judged clear.
     */
    private int checkFrame[] = new int[4];
    /**
     * Set once a frame has been saved. After that, onPreviewFrame ignores frames and
     * surfaceCreated no longer starts the timer.
     */
    private boolean captured = false;
    /**
     * Format handed to YuvImage. NV21 is the camera's default preview format, and surfaceChanged
     * never changes it.
     */
    private int previewFormat = ImageFormat.NV21;
    private String timeStamp = "";
    /**
     * Gates frame analysis: while this is false, frames still arrive but none are checked.
     */
    boolean readyToRecognize = false;
    private boolean stopped = false;
    /**
     * Makes onPreviewFrame read the preview size from the camera only on the first frame, then
     * reuse it.
     */
    private boolean firstFrame = true;
    /**
     * Edge-check state. While checkSideLine is true, each frame runs ConfirmSideLine. After a hit
     * it turns false, so the next frames reuse sideLineResult and run only the clarity check,
     * counted in clearCheckCount.
     */
    private boolean checkSideLine = true;
    private int sideLineResult = 0;
    private int clearCheckCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView. The fullscreen and
        // keep-screen-on flags are also set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_ocr);
        ButterKnife.bind(this);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenInches = Math.sqrt(Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2) + Math.pow(displayMetrics.heightPixels
                / displayMetrics.ydpi, 2));
        Logger.d(TAG, "Screen inches : " + screenInches);

        // Resolves the ocr/ folder once. Every image path built in onPreviewFrame begins with
        // saveDir, and the trailing slash lets file names be appended directly.
        initSaveDir();
    }

    private void initSaveDir() {
        try {
            saveDir = FileUtils.getStorageDir(this, "ocr/").getPath() + "/";
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so view sizes, click listeners and the surface callback are set
        // each time the activity becomes visible.
        setupViews();
    }

    private void setupViews() {
        // Clears the service's static flag before this screen binds to it. onPreviewFrame clears
        // it again just before bindService.
        RecogService.isRecogByPath = false;
        layoutViews();
        setClickListeners();
        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // PUSH_BUFFERS is needed for camera preview on older platform versions and is ignored on
        // newer ones. The callback added above drives opening, configuring and releasing the
        // camera.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Positions views from fractions of screenWidth and screenHeight, and passes the current
     * display rotation to the viewfinder. On a 1920 x 1080 screen the flash button is a 96 px
     * square placed 76 px from the left and 54 px from the top.
     */
    public void layoutViews() {
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        rotation = getWindowManager().getDefaultDisplay().getRotation();
        mViewfinderView.setDirecttion(rotation);

        RelativeLayout.LayoutParams flashLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.05), (int) (screenWidth * 0.05));
        flashLayoutParams.leftMargin = (int) (screenWidth * 0.04);
        flashLayoutParams.topMargin = (int) (screenHeight * 0.05);
        mFlashIBtn.setLayoutParams(flashLayoutParams);

        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.05), (int) (screenWidth * 0.05));
        backLayoutParams.leftMargin = (int) (screenWidth * 0.04);
        // The back button is anchored to the bottom: 97% of the height minus 6% of the width. On
        // 1920 x 1080 its top is 1047 - 115 = 932 px, so the 96 px button ends at 1028.
        backLayoutParams.topMargin = (int) (screenHeight * 0.97) - (int) (screenWidth * 0.06);
        mCameraBackIBtn.setLayoutParams(backLayoutParams);

        RelativeLayout.LayoutParams surfaceLayoutParams;
        surfaceLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        mSurfaceView.setLayoutParams(surfaceLayoutParams);

        // The label strip is 65% of the width wide, placed 20% from the left and 46% down. On 1920
        // x 1080 that is 1248 x 96 px at (384, 496).
        RelativeLayout.LayoutParams docTypeLayoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.65), (int) (screenWidth * 0.05));
        docTypeLayoutParams.leftMargin = (int) (screenWidth * 0.2);
        docTypeLayoutParams.topMargin = (int) (screenHeight * 0.46);
        mCameraDocTypeRl.setLayoutParams(docTypeLayoutParams);
    }

    private void setClickListeners() {
        mCameraBackIBtn.setOnClickListener(this);
        mFlashIBtn.setOnClickListener(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        // Does nothing if surfaceCreated failed to open the camera. Otherwise it chooses a preview
        // size, sets focus and format, and starts the preview with this activity as the frame
        // callback.
        if (null != camera) {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

            // Fallback size, kept when the list offers nothing wider that qualifies.
            int previewWidth = 640;
            int previewHeight = 480;

            // Compares the screen ratio as exact floats. 1920 x 1080 gives about 1.78 and takes
            // the first branch, while 1024 x 768 equals 4.0f/3 exactly and takes the second.
            if ((float) screenWidth / screenHeight != 4.0f / 3 && (float) screenWidth / screenHeight != 3.0f / 4) {
                int size = sizes.size();
                // A single supported size is used as it is, even if it falls outside the limits.
                if (size == 1) {
                    Camera.Size pSize = sizes.get(0);
                    previewWidth = pSize.width;
                    previewHeight = pSize.height;
                } else {
                    // screen is not 4:3, take the widest size within the limits
                    for (int i = 0; i < size; i++) {
                        Camera.Size pSize = sizes.get(i);
                        // A size qualifies if its height is at most 960 or its width is at most
                        // 1280. With 1920x1080, 1280x720 and 640x480, the first fails both tests.
                        // 1280x720 then replaces the 640 default, and 640x480 is not wider, so
                        // 1280x720 wins.
                        if (pSize.height <= 960 || pSize.width <= 1280) {
                            // Using <= lets a later size of equal width replace an earlier one.
                            // The 4:3 branch below uses < and keeps the first one.
                            if (previewWidth <= pSize.width) {
                                previewWidth = pSize.width;
                                previewHeight = pSize.height;
                            }
                        }
                    }
                }

            } else {
                int size = sizes.size();
                if (size == 1) {
                    Camera.Size pSize = sizes.get(0);
                    previewWidth = pSize.width;
                    previewHeight = pSize.height;
                } else {
                    // screen is 4:3, take the widest 4:3 size within the limits
                    for (int i = 0; i < size; i++) {
                        Camera.Size pSize = sizes.get(i);
                        if (pSize.height <= 960 || pSize.width <= 1280) {
                            // Only exact 4:3 or 3:4 ratios count here, such as 1280x960 or
                            // 800x600; 1280x720 is skipped.
                            if ((float) pSize.width / pSize.height == 4.0f / 3 || (float) pSize.width / pSize.height == 3.0f / 4) {
                                if (previewWidth < pSize.width) {
                                    previewWidth = pSize.width;
                                    previewHeight = pSize.height;
                                }
                            }
                        }
                    }
                }
            }

            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;

            List<String> list = parameters.getSupportedFocusModes();
            // Auto focus is set only when the camera lists it; otherwise the camera keeps its
            // current mode.
            if (list.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            parameters.setPictureFormat(PixelFormat.JPEG);
            parameters.setExposureCompensation(0);
            parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
            Logger.d(TAG, "mPreviewWidth:" + mPreviewWidth + "---mPreviewHeight:" + mPreviewHeight);
            try {
                // Attaches the preview to the surface. On IOException the error is printed and the
                // preview is still started.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {

                e.printStackTrace();
            }

            // The callback, parameters and preview start are applied in this order, so the chosen
            // preview size is already set when startPreview runs.
            camera.setPreviewCallback(this);
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }

    /**
     * Opens the default camera if none is open, then schedules the periodic task on a new Timer
     * unless a card was already captured. Any exception, including a failed open, is printed. A
     * failed open leaves camera null, so surfaceChanged skips its work.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (null == camera) {
                camera = Camera.open();
            }

            // A capture ends the retry cycle, and returning here keeps it ended when the surface
            // is created again.
            if (captured) {
                return;
            }
            // A cancelled Timer cannot be reused, so a new one is made each time. The task object
            // is reused only while surfaceDestroyed has not nulled it.
            captureTimer = new Timer();
            if (captureTask == null) {
                captureTask = new IdCardRetryTask(this);
            }
            Logger.d(TAG, "Build.MODEL:" + Build.MODEL);
            // The first run is after 200 ms, then every 2500 ms on the Timer's own thread, until
            // captureTask is cancelled on capture or the surface is destroyed.
            captureTimer.schedule(captureTask, 200, 2500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops and releases the camera under the activity lock. It then cancels the timer and drops
     * the task, so the next surfaceCreated schedules a fresh one.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (IdCardOcrActivity.this) {
            try {
                if (null != camera) {
                    // Clearing the preview callback before stopPreview keeps onPreviewFrame from
                    // being called for a camera that is being released.
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Timer.cancel ends the timer's thread and discards any pending runs of the task.
        if (captureTimer != null) {
            captureTimer.cancel();
            captureTimer = null;
        }
        captureTask = null;
    }

    /**
     * Releases the camera the same way as surfaceDestroyed but leaves the timer alone. It is used
     * before finish on back navigation; surfaceDestroyed then finds camera null and only cancels
     * the timer.
     */
    public void releaseCamera() {
        synchronized (IdCardOcrActivity.this) {
            try {
                if (null != camera) {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Starts one auto-focus cycle with IdCardAutoFocusCallback when the camera lists
     * FOCUS_MODE_AUTO, and shows a toast otherwise. It holds the same lock as the release paths.
     */
    public void autoFocus() {
        if (null != camera) {
            synchronized (IdCardOcrActivity.this) {
                try {
                    if (null != camera.getParameters().getSupportedFocusModes() && camera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                        camera.autoFocus(new IdCardAutoFocusCallback(this));
                    } else {
                        DialogUtils.showLongToast(this, R.string.unsupport_auto_focus);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If autoFocus throws, the preview is restarted so that frames keep arriving,
                    // and a toast reports the failure.
                    camera.stopPreview();
                    camera.startPreview();
                    DialogUtils.showLongToast(this, R.string.toast_autofocus_failure);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key counts, so release and finish run once.
        // Returning true keeps the base class from handling the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            releaseCamera();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 121 passes its result code and data unchanged to this activity's
            // caller, then closes this screen. Other codes go to the base class.
            case 121:
                setResult(resultCode, data);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Called for each preview frame. A frame is ignored when stopped is set, after a capture, or
     * before readyToRecognize. Otherwise the card region is set, the edges are checked and then
     * sharpness. A frame that passes both checks in the same call is saved, and recognition
     * starts.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!stopped) {
            if (firstFrame) {
                firstFrame = false;
                // The preview size is read once here and reused for all later frames.
                previewSize = camera.getParameters().getPreviewSize();
            }
            if (!captured) {
                if (readyToRecognize) {
                    // checkResult stays 0 unless the clarity check runs. The region set below runs
                    // from 20% to 85% of the width, as a vertically centred band 0.41004673 x
                    // width tall. For 1280x720 that gives left 256, top (int)(720 - 524.86) / 2 =
                    // 97, right 1088 and bottom 1244 / 2 = 622.
                    int checkResult = 0;
                    // restrict recognition to the card area of the preview
                    idCardApi.SetROI((int) (previewSize.width * 0.2), (int) (previewSize.height - 0.41004673 * previewSize.width) / 2, (int) (previewSize.width * 0.85), (int) (previewSize.height + 0.41004673 * previewSize.width) / 2);

                    // Edges are searched only while checkSideLine is true. ConfirmSideLine fills
                    // checkFrame, and its result stays in sideLineResult for the following frames.
                    if (checkSideLine) {
                        sideLineResult = idCardApi.ConfirmSideLine(data, previewSize.width, previewSize.height, checkFrame);
                    }

                    if (sideLineResult == 1) {
                        checkSideLine = false;
                        clearCheckCount++;
                        // Trace after a hit: the next three calls run the clarity check with
                        // counts 1, 2 and 3. On the fourth the count reaches 4, the state resets
                        // and that frame is dropped, so the following frame searches for edges
                        // again.
                        if (clearCheckCount > 3) {
                            checkSideLine = true;
                            clearCheckCount = 0;
                            return;
                        }
                        checkResult = idCardApi.CheckPicIsClear(data, previewSize.width, previewSize.height);
                        // A clear frame resets the edge state and passes the edges found to the
                        // viewfinder.
                        if (checkResult == 1) {
                            checkSideLine = true;
                            clearCheckCount = 0;
                            mViewfinderView.setCheckLeftFrame(checkFrame[0]);
                            mViewfinderView.setCheckTopFrame(checkFrame[1]);
                            mViewfinderView.setCheckRightFrame(checkFrame[2]);
                            mViewfinderView.setCheckBottomFrame(checkFrame[3]);
                        }
                    }

                    // Capture needs both results from this call. sideLineResult alone can still be
                    // 1 from an earlier frame.
                    if (sideLineResult == 1 && checkResult == 1) {
                        // The whole NV21 frame is compressed at quality 100 into a JPEG file with
                        // the _full suffix. idCardImagePath and headImagePath are set from the
                        // same stamp.
                        frameData = data;

                        timeStamp = buildTimeStamp();
                        idCardImagePath = saveDir + "ocr_id_card_" + timeStamp + ".jpg";
                        headImagePath = saveDir + "ocr_head_" + timeStamp + ".jpg";
                        String tempFile = saveDir + "ocr_id_card_" + timeStamp + "_full.jpg";

                        YuvImage image = new YuvImage(frameData, previewFormat, previewSize.width, previewSize.height, null);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The rectangle covers the whole frame, so nothing is cropped at this
                        // step.
                        image.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), jpegQuality, stream);

                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(tempFile);
                            outputStream.write(stream.toByteArray());
                            outputStream.close();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        timeStamp = buildTimeStamp();
                        idCardImagePath = saveDir + "ocr_id_card_" + timeStamp + ".jpg";
                        // Setting captured makes every later frame return early, and cancelling
                        // the task stops the periodic retries.
                        captured = true;
                        if (captureTask != null) {
                            captureTask.cancel();
                        }

                        RecogService.isRecogByPath = false;
                        Intent intentService = new Intent(this, RecogService.class);
                        // BIND_AUTO_CREATE creates the service if it is not running.
                        // serviceConnection receives the binding.
                        bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);

                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The back button releases the camera before finishing, just
        // like the back key.
        switch (v.getId()) {
            case R.id.ibtn_flash:
                toggleFlash();
                break;
            case R.id.ibtn_camera_back:
                releaseCamera();
                finish();
                break;
        }
    }

    private void toggleFlash() {
        if (camera != null) {
            Camera.Parameters parameter = camera.getParameters();
            List<String> flashModes = parameter.getSupportedFlashModes();
            // With no flash modes, or no torch mode, a toast is shown and the camera is left
            // unchanged.
            if (flashModes == null || !flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                DialogUtils.showLongToast(this, R.string.unsupportflash);
                return;
            }

            // flashOn tracks the current mode, since the mode is never read back. The changed
            // parameters take effect only through setParameters.
            if (!flashOn) {
                mFlashIBtn.setBackgroundResource(R.drawable.flash_off);
                flashOn = true;
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameter);
            } else {
                mFlashIBtn.setBackgroundResource(R.drawable.ic_flash_on);
                flashOn = false;
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameter);
            }
        }
    }

    /**
     * Created along with the activity and passed to bindService in onPreviewFrame.
     */
    public ServiceConnection serviceConnection = new IdCardRecogConnection(this);

    /**
     * 根据时间生成图片名称
     */
    public String buildTimeStamp() {
        // Builds the stamp as the year followed by month, day, hour, minute and second, each
        // padded to two digits. A four-digit year gives 14 characters. The branches test month,
        // day, hour, minute and second against 10 in turn and add a leading 0 where needed, giving
        // 32 cases.
        String timeStamp = "";
        // A Time built without a zone uses the device's current time zone, so the stamp is in
        // local time.
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        // Time.month counts from 0, so 1 is added: index 2 becomes 3 and is written as 03.
        int month = t.month + 1;
        int date = t.monthDay;
        int hour = t.hour;
        int minute = t.minute;
        int second = t.second;

        // Example: month 3, day 7, hour 9, minute 5 and second 30 take the padded paths for all
        // but the second, giving the year followed by 0307090530.
        if (month < 10) {
            if (date < 10) {
                timeStamp = String.valueOf(year) + "0"
                        + String.valueOf(month);
                if (hour < 10) {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                } else {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                }
            } else {
                // A day of 10 or later is appended without padding, while the month still gets its
                // leading 0.
                timeStamp = String.valueOf(year) + "0" + String.valueOf(month);

                if (hour < 10) {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                } else {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                }
            }
        } else {

            // Months 10 to 12 are written as they are, without padding.
            if (date < 10) {
                timeStamp = String.valueOf(year) + String.valueOf(month);
                if (hour < 10) {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                } else {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + "0" + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                }
            } else {
                timeStamp = String.valueOf(year) + String.valueOf(month);
                if (hour < 10) {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + "0" + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + "0" + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                } else {
                    if (minute < 10) {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour) + "0"
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    } else {
                        if (second < 10) {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + "0" + String.valueOf(second);
                        } else {
                            timeStamp = timeStamp + String.valueOf(date) + String.valueOf(hour)
                                    + String.valueOf(minute) + String.valueOf(second);
                        }
                    }
                }
            }
        }


        return timeStamp;
    }
}
