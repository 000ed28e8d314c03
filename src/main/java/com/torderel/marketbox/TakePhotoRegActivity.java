/*
 * Runs a multi-slot photo capture screen that combines a camera preview on a SurfaceView, a row of
 * thumbnail views, and a ViewPager showing the stored photo for each slot. On create it reads the
 * RegistModel from the intent and sets up the slot list and pager for type 1001. A worker thread
 * then finds cached files and posts decoded bitmaps back through ActivityHandler as messages 1001
 * and 1002. The camera opens on another worker thread once the surface exists, and a shot flows
 * from PictureTakenCallback into PhotoSaveTask, which writes the JPEG to pictureCache, records its
 * path in the slot model and registModel.pictures, then returns to the UI thread. The fields
 * currentIndex and reviewMode are shared by all these paths to pick the active slot and whether
 * the pager covers the preview, and the complete button passes registModel on to RegInfoAcitivity.
 */
package com.torderel.marketbox;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.apply.TakePhotoTempletActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.TakePhotoModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session.CommonCacheHelper;
import com.torderel.marketbox.state.PhotoUploadStateHolder;
import com.torderel.marketbox.ui.MagicTextView;
import com.torderel.marketbox.ui.ThumbImageView;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 拍照 新注册
 */
public class TakePhotoRegActivity extends BaseStuffActivity implements SurfaceHolder.Callback,
        View.OnClickListener {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until setContentView
     * and the bind call have run; the title text is reset to the current slot's title name every
     * time a slot is shown.
     */
    @Bind(R.id.tv_title_name)
    MagicTextView mTvTitleName;
    @Bind(R.id.btn_pre_step)
    Button mBtnPreStep;
    @Bind(R.id.hsv_photo_list)
    HorizontalScrollView mHsvPhotoList;
    /**
     * Holds the thumbnail children; initPhotos casts every child to ThumbImageView but wires up
     * only as many as there are photo models, leaving any extra children as the layout defines
     * them.
     */
    @Bind(R.id.list_image)
    LinearLayout mListImage;
    /**
     * 显示预览图片
     */
    @Bind(R.id.vp_preview)
    ViewPager mVpPreview;
    /**
     * 底部按钮
     */
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.btn_pre)
    Button mBtnPre;
    @Bind(R.id.btn_take_reg_photo)
    Button mBtnTakeRegPhoto;
    @Bind(R.id.btn_retake)
    Button mBtnRetake;
    @Bind(R.id.btn_skip)
    Button mBtnSkip;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    @Bind(R.id.tv_show_info)
    TextView mTvShowInfo;
    /**
     * 模板
     */
    @Bind(R.id.tv_templet)
    TextView mTvTemplet;
    /**
     * 旋转摄像头
     */
    @Bind(R.id.btn_reversal)
    ImageView mBtnReversal;

    /**
     * 屏高 * 屏宽
     */
    int screenHeight; // 屏高
    /**
     * Both values are filled from DisplayMetrics in initSurface. switchCamera passes them to
     * chooseBestSize as target width and height in swapped order, and screenWidth also centres the
     * thumbnail scroll and sets the focus area weight.
     */
    int screenWidth; // 屏宽

    /**
     * 拍照
     */
    private static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /**
     * 图片资源ID
     */
    private int[][] imageResIds;
    /**
     * 照片键名
     */
    private String[] pictureKeys;
    /**
     * 拍照Surface
     */
    private SurfaceView surfaceView;
    /**
     * An ActivityHandler created in initSurface on the UI thread, so messages that PhotoLoadTask
     * sends from its worker thread are handled on the UI thread.
     */
    private Handler handler;
    /**
     * Opened by CameraOpenRunnable or switchCamera and released in surfaceDestroyed; it is null
     * while no camera is held, which switchCamera, triggerAutoFocus and the save paths check
     * before using it.
     */
    Camera camera;
    /**
     * Parameters read from the camera that is open now; triggerAutoFocus edits this object and
     * applies it again, so it has to belong to the current camera.
     */
    Camera.Parameters cameraParameters;
    /**
     * One entry per slot, filled with nulls in initPhotoAdapter and passed to the pager adapter's
     * constructor; the entry at a slot's index is what this class hands to the adapter's update
     * calls for that page.
     */
    private List<String> imagePaths;
    /**
     * Chosen by the setup method for the template type; it is told about every slot shown and
     * asked isComplete before the complete button moves on.
     */
    private PhotoStepCallback stepCallback;
    /**
     * Copied from registModel in initPhotos; it forms the cache file name phone_NAME.jpg used by
     * loadPicturePaths, PhotoSaveTask and the gallery copy.
     */
    private String phone;
    /**
     * PhotoSaveTask instances add themselves when built and remove themselves on success or
     * failure; the UI calls hideActionBar only once this list is empty. The list is synchronized
     * because saves run on their own threads.
     */
    private List<Runnable> pendingTasks = Collections.synchronizedList(new LinkedList<Runnable>());
    /**
     * Size argument for BitmapUtils.decodeSampledBitmap; after an OutOfMemoryError the load path
     * retries with half of it, 20.
     */
    private int decodeSize = 40;
    /**
     * True while the pager shows a stored photo over the preview, false while the live preview is
     * in use; a surface tap only focuses when it is false, and the pager hides itself on settling
     * only when it is false.
     */
    boolean reviewMode = true;
    /**
     * Slot being shown or filled; save, skip, gallery pick and the template screen all act on this
     * index, and changePhotoIndex undoes any move that would leave 0 to photoModels.size()-1.
     */
    int currentIndex = 0;
    /**
     * Set when a preview is started and cleared on each shot and on surface destruction, so the
     * shot button ignores presses until a preview runs again.
     */
    boolean pictureReady = false;
    ArrayList<TakePhotoModel> photoModels;
    private RegistModel registModel;

    private com.torderel.marketbox.adapter.ImagePagerAdapter pagerAdapter;

    /**
     * Read from the regist_type extra with default 0; the value 1 turns on the ID card placeholder
     * images, the template drawables, the upload flags and the rejection check on completion.
     */
    private int mOperateType;// 0注册 1实名认证
    /**
     * Set to 1001 in initPhotos so the ID card setup runs, and sent to the template screen as
     * custom_type.
     */
    private int templetType;

    /**
     * 是否需要身份证图片
     */
    private boolean needFrontIdPhoto = false;
    /**
     * Each need flag chooses its slot's placeholder column and the state flag the pager shows for
     * that page in mode 1.
     */
    private boolean needBackIdPhoto = false;
    private boolean needHandheldPhoto = false;
    /**
     * Each rejected flag blocks completion in mode 1 until a new shot for that slot is saved,
     * which clears it in PhotoSaveTask.
     */
    private boolean frontIdRejected = false;
    private boolean backIdRejected = false;
    private boolean handheldRejected = false;

    private int cameraFacing = 0; // 当前相机状态 0后置 1前置

    /**
     * The call order matters: loadIntentData must set registModel before initPhotos reads it, and
     * initSurface creates the handler and finds the surface before setClickListeners and the load
     * thread use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takephoto);
        ButterKnife.bind(this);


        loadIntentData();
        initSurface();
        setClickListeners();
        initPhotos();
        showTipDialog();
    }

    /**
     * 提示框
     */
    private void showTipDialog() {
        // The positive button is wired to a DialogDismissListener built with this activity, and
        // the dialog is shown once per creation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.photo_ytip);
        builder.setPositiveButton(R.string.understand, new DialogDismissListener(this));

        AlertDialog dialog = builder.create();
        if (!(dialog instanceof AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * 返回键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 拦截返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回结果
            returnResult();
        }

        // For the back key, returnResult has already set any result and called finish before the
        // default handling runs; other keys go straight to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回上一步
     */
    private void returnResult() {
        // Reuses the launching intent as the result data. Only for the direct sale system type is
        // RESULT_OK with regist_type set; otherwise the activity finishes with no result set.
        Intent intent = getIntent();
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            intent.putExtra("regist_type", mOperateType);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 加载数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // A missing regist_model extra is replaced by a new RegistModel, so later reads of
        // registModel never meet null.
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        mOperateType = intent.getIntExtra("regist_type", 0);//0注册 1实名认证
        Logger.e("-----mOperateType---0注册---1实名认证--" + mOperateType);
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    /**
     * 图像初始化
     */
    private void initSurface() {
        showActionBar();
        // Created here on the UI thread, so the handler delivers load messages on that thread.
        handler = new ActivityHandler(this);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        try {
            // Push-buffer type is what camera preview needs on old Android versions; newer
            // versions set the type automatically and ignore this call.
            surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (NullPointerException e) {
            Logger.e(e, "");
        }
        // Fixes the surface buffer size; the on-screen size of the view is set separately by
        // configurePictureSize through its layout params.
        surfaceView.getHolder().setFixedSize(176, 144);
        surfaceView.getHolder().setKeepScreenOn(true);
        // Registering the callback is what starts the camera: surfaceCreated opens it on a worker
        // thread once the surface exists.
        surfaceView.getHolder().addCallback(this);

    }

    /**
     * 点击事件
     */
    private void setClickListeners() {
        // All of these go to onClick, which switches on the view id; thumbnails are registered
        // later in initPhotos and reach its default branch.
        surfaceView.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnPre.setOnClickListener(this);
        mBtnRetake.setOnClickListener(this);
        mBtnSkip.setOnClickListener(this);
        mTvTemplet.setOnClickListener(this);
        mBtnPreStep.setOnClickListener(this);
        mBtnTakeRegPhoto.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mBtnReversal.setOnClickListener(this);


    }

    // initialize photos
    private void initPhotos() {
        // Only the ID card type is set up from here; 1002 and 1003 are handled by setupByType but
        // are not chosen by this method.
        templetType = 1001;
        // Upload flags live in PhotoUploadStateHolder, not in this activity; clearing them first
        // means no slot counts as uploaded from an earlier run.
        resetUploadFlags();
        // Must run before the loop below, because setThumbPlaceholder picks each image from the
        // need flags set here.
        markRejectedFields();
        setupByType(templetType);
        // For slot i the model and view are linked both ways, the model holding the view and the
        // view's tag holding the model, so a thumbnail click can find its slot in onClick.
        for (int i = 0; i < mListImage.getChildCount(); i++) {
            final ThumbImageView thumbImage = (ThumbImageView) mListImage.getChildAt(i);
            if (i < photoModels.size()) {
                thumbImage.setOnClickListener(this);
                photoModels.get(i).setImageView(thumbImage);
                thumbImage.setTag(photoModels.get(i));
                photoModels.get(i).setPosition(i);
                thumbImage.setVisibility(View.VISIBLE);
                setThumbPlaceholder(i);
            }

        }
        // Without a phone the activity ends; otherwise a waiting dialog covers the background
        // load.
        phone = registModel.phone;
        if (StringUtils.isNotEmpty(phone)) {
            progressDialog = DialogUtil.showDialogMessage(TakePhotoRegActivity.this,
                    getString(R.string.load_waiting), true);
            // PhotoLoadTask runs off the UI thread and reports back only through handler messages
            // 1001 and 1002.
            new Thread(new PhotoLoadTask()).start();
        } else {
            finish();
        }
    }

    private void resetUploadFlags() {
        PhotoUploadStateHolder.getInstance().setFrontUploaded(false);
        PhotoUploadStateHolder.getInstance().setBackUploaded(false);
        PhotoUploadStateHolder.getInstance().setHandheldUploaded(false);
    }

    /**
     * Only acts in mode 1 for indexes 0 to 2. It uses row 0 of imageResIds, column 0 when the
     * slot's photo is needed and column 1 otherwise; for example, a needed front photo gets
     * remind_s and an accepted one gets right_s.
     */
    private void setThumbPlaceholder(int index) {
        if (mOperateType == 1) {
            switch (index) {
                case 0:
                    photoModels.get(index).setImageBitmapResource(
                            getDrawableRes(needFrontIdPhoto ? 0 : 1, 0));
                    break;
                case 1:
                    photoModels.get(index).setImageBitmapResource(
                            getDrawableRes(needBackIdPhoto ? 0 : 1, 0));
                    break;
                case 2:
                    photoModels.get(index).setImageBitmapResource(
                            getDrawableRes(needHandheldPhoto ? 0 : 1, 0));
                    break;
            }
        }
    }

    /**
     * Returns imageResIds[position][state]; row 0 holds the _s drawables and row 1 the others.
     * imageResIds is set only by setupIdCardPhotos, so other types leave it null.
     */
    public int getDrawableRes(int state, int position) {
        return imageResIds[position][state];
    }

    /**
     * 标记被拒绝的字段
     */
    private void markRejectedFields() {
        // Each remark whose field matches one of three names, ignoring case, marks that slot as
        // both needed and rejected. An empty list leaves all six flags false, while no list at all
        // sets all six true, so all three slots must be shot again before completion in mode 1.
        if (registModel.getRemark() != null) {
            for (int i = 0; i < registModel.getRemark().size(); i++) {
                if ("legalIdPositiveImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needFrontIdPhoto = true;
                    frontIdRejected = true;
                }
                if ("legalIdNegativeImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needBackIdPhoto = true;
                    backIdRejected = true;
                }
                if ("cardwhithManImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    needHandheldPhoto = true;
                    handheldRejected = true;
                }
            }
        } else {
            needFrontIdPhoto = true;
            frontIdRejected = true;
            needBackIdPhoto = true;
            backIdRejected = true;
            needHandheldPhoto = true;
            handheldRejected = true;
        }
    }

    /**
     * Picks the slot list and step callback for the type, then builds the pager from the new list.
     * An unknown type keeps the old photoModels, which are null on the first call, and
     * initPhotoAdapter then does nothing.
     */
    private void setupByType(int type) {
        switch (type) {
            case 1001:
                setupIdCardPhotos();
                break;
            case 1002:
                setupStepTwo();
                break;
            case 1003:
                setupStepThree();
                break;

        }
        initPhotoAdapter();
    }

    private void setupIdCardPhotos() {
        // Row 0 feeds the thumbnail placeholders through getDrawableRes, with column 0 used when
        // the photo is needed and column 1 when it is not.
        imageResIds = new int[][]{
                {R.drawable.remind_s, R.drawable.right_s},
                {R.drawable.remind, R.drawable.right}
        };
        pictureKeys = new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"};
        photoModels = new IdCardPhotoList(this);

        // Seeds the pictures map with the three image values already on registModel, keyed by each
        // slot's photo name; getPictures must not return null here. loadPicturePaths later clears
        // and refills this map on the load thread, so these values last only until then.
        HashMap<String, String> pictures = registModel.getPictures();
        for (int i = 0; i < photoModels.size(); i++) {
            switch (i) {
                case 0:
                    pictures.put(photoModels.get(i).getPhotoName(), registModel.getLegalIdPositiveImg());
                    break;
                case 1:
                    pictures.put(photoModels.get(i).getPhotoName(), registModel.getLegalIdNegativeImg());
                    break;
                case 2:
                    pictures.put(photoModels.get(i).getPhotoName(), registModel.getCardwhithManImg());
                    break;
            }
        }
        registModel.setPictures(pictures);
        stepCallback = new TakePhotoCompletionChecker(this);
    }

    /**
     * Sets up the slot list and callback for type 1002 only; imageResIds, pictureKeys and the
     * pictures map are left as they were.
     */
    private void setupStepTwo() {
        photoModels = new MerchantPhotoList(this);
        stepCallback = new NoOpPhotoChecker(this);
    }

    /**
     * Sets up the slot list and callback for type 1003; like setupStepTwo, it leaves the image
     * resources and the pictures map unchanged.
     */
    private void setupStepThree() {
        photoModels = new FullPhotoList(this);
        stepCallback = new TakePhotoSkipListener(this);
    }

    /**
     * Stops the preview and turns the display by 90 degrees so the landscape sensor image stands
     * upright on the screen; callers start the preview again afterwards.
     */
    void configurePreview(Camera camera) {
        camera.stopPreview();
        camera.setDisplayOrientation(90);
    }

    private void loadPicturePaths() {
        StringBuilder sb = new StringBuilder();
        // Clearing first means entries seeded by setupIdCardPhotos are replaced by what this
        // method finds.
        registModel.pictures.clear();
        StringBuffer stringBufferTemp = new StringBuffer();
        for (int i = 0; i < photoModels.size(); i++) {
            if (mOperateType == 1) {
                sb.append("android.resource://").append(getPackageName())
                        .append("/");
                switch (i) {
                    case 0:
                        sb.append(R.drawable.templatebig_2);
                        break;
                    case 1:
                        sb.append(R.drawable.templatebig_3);
                        break;
                    case 2:
                        sb.append(R.drawable.templatebig_1);
                        break;
                }

                photoModels.get(i).setBmpPath(sb.toString());
                registModel.pictures.put(photoModels.get(i).getPhotoName(), sb.toString());
                sb.setLength(0);
            } else {
                sb.append(File.separator)
                        .append(phone).append("_")
                        .append(photoModels.get(i).getPhotoName())
                        .append(".jpg");

                try {
                    File f = new File(
                            FileUtil2.getDirectory(this, "pictureCache/")
                                    .getPath(), sb.toString());
                    if (f.exists()) {
                        photoModels.get(i).setBmpPath(f.getPath());
                        registModel.pictures.put(photoModels.get(i).getPhotoName(), f.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Empties the builder for the next slot; the mode 1 branch has already done this, so
            // it only matters for the cache path.
            sb.setLength(0);
        }

    }

    /**
     * Decodes each slot that has a path and posts it as message 1001, with arg1 holding the slot
     * and obj the bitmap, then sends 1002 after all slots. It only proceeds when the adapter's
     * page count equals the slot count; otherwise it sends no message.
     */
    class PhotoLoadTask implements Runnable {
        /**
         * One field reused for every slot; each message takes the bitmap's current value before
         * the next decode replaces it.
         */
        Bitmap bitmap;

        @Override
        public void run() {
            loadPicturePaths();

            if (photoModels != null
                    && pagerAdapter != null
                    && pagerAdapter.getCount() == photoModels.size()) {

                for (int i = 0; i < photoModels.size(); i++) {

                    String bmpPath = photoModels.get(i).getBmpPath();
                    if (StringUtils.isNotEmpty(bmpPath)) {
                        Logger.e(bmpPath + " " + i);
                        try {
                            // On OutOfMemoryError a garbage collection is requested and the decode
                            // is retried at half the size, 40 down to 20; a second failure is not
                            // caught here.
                            bitmap = BitmapUtils.decodeSampledBitmap(bmpPath,
                                    null, TakePhotoRegActivity.this, null, decodeSize, true);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            Logger.e(e.toString());
                            bitmap = BitmapUtils.decodeSampledBitmap(bmpPath,
                                    null, TakePhotoRegActivity.this, null, decodeSize / 2, true);
                        }
                        // The adapter records the page's path before the UI thread is told to
                        // refresh that page.
                        pagerAdapter.setPageUrl(bmpPath, i);
                        Message mMessage = handler.obtainMessage();
                        mMessage.what = 1001;
                        mMessage.obj = bitmap;
                        mMessage.arg1 = i;
                        handler.sendMessage(mMessage);

                    }

                }
                handler.sendEmptyMessage(1002);
            }
        }
    }

    /**
     * Handles message 1002, which the handler delivers after every 1001 message because all come
     * from one thread in order. changePhotoIndex(0) re-evaluates the current slot without moving:
     * a stored photo is shown for review, and an empty slot shows the capture buttons.
     */
    private void onPhotosLoaded() {
        changePhotoIndex(0);
        if (mOperateType == 1) {
            pagerAdapter.updateImageWithState(imagePaths.get(0), 0, !needFrontIdPhoto);
        }
        if (!this.isFinishing()) {
            hideActionBar();
        }
    }

    /**
     * Only indexes 0 to 2 refresh a pager page here; every index sets the slot's thumbnail bitmap.
     */
    private void showLoadedBitmap(Message msg) {
        int index = msg.arg1;
        Bitmap bitmap = (Bitmap) msg.obj;
        if (index < 3) {
            pagerAdapter.updateImage(imagePaths.get(index), index);
        }
        photoModels.get(index).setImageBitmap(bitmap);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The camera is opened on a worker thread so the UI thread is not held while it opens.
        new Thread(new CameraOpenRunnable(this, holder)).start();
    }

    /**
     * Chooses a picture size near 1280 by 768 and sizes the surface from it. The height works out
     * to screenHeight, and the width keeps the picture's short-to-long ratio, so an 800x480
     * picture on a 1920-pixel-high screen gives a width of 480*1920/800 = 1152, with integer
     * division dropping any remainder.
     */
    void configurePictureSize(Camera.Parameters parameters) {
        Camera.Size pictureSize = chooseBestSize(
                parameters.getSupportedPictureSizes(), 1280, 768);
        if (pictureSize != null) {
            Logger.e("picture mWidth=" + pictureSize.width + " mHeight="
                    + pictureSize.height);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        surfaceView.getLayoutParams().height = pictureSize.width * screenHeight
                / (pictureSize.width);
        surfaceView.getLayoutParams().width = pictureSize.height * screenHeight
                / (pictureSize.width);
        Logger.e("result:mHeight=" + screenHeight + " mWidth="
                + pictureSize.height * screenHeight / (pictureSize.width));
    }

    /**
     * Picks the size whose width/height ratio is within 0.05 of targetWidth/targetHeight and whose
     * height is closest to targetHeight. Neither argument acts as a lower bound; both are targets.
     * With targets 1280 and 768 (ratio 1.667), 1280x720 (ratio 1.778) is skipped, while 800x480
     * (ratio 1.667) is kept with a height gap of 288. If no size passes the ratio test, a second
     * pass ignores ratio and takes the nearest height. A null list or an empty list gives null.
     */
    Camera.Size chooseBestSize(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
        Camera.Size bestSize = null;
        double difference = Double.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        double height, width;
        double targetRatio = (double) targetWidth / (double) targetHeight;
        for (Camera.Size size : sizes) {
            width = size.width;
            height = size.height;
            double ratio = width / height;
            if (Math.abs(ratio - targetRatio) > (double) 5 / 100) {
                continue;
            }
            // A strict less-than keeps the first size found among sizes with equal height gaps.
            if (Math.abs(height - targetHeight) < difference) {
                bestSize = size;

                difference = Math.abs(height - targetHeight);
            }
        }
        // Second pass with no ratio test, still keeping the first size with the smallest height
        // gap.
        if (bestSize == null) {
            difference = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                height = size.height;
                if (Math.abs(height - targetHeight) < difference) {
                    bestSize = size;

                    difference = Math.abs(height - targetHeight);
                }
            }
        }
        return bestSize;
    }

    /**
     * Size and format changes are not acted on here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.e("surface surfaceDestroyed");
        // Clears the preview callback and stops preview before release, then sets pictureReady to
        // false and camera to null, so the shot button and the null checks elsewhere no longer
        // reach a released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            pictureReady = false;
            camera = null;
        }
    }

    /**
     * Reads the slot name from currentIndex when the picture arrives and hands the JPEG bytes to a
     * new thread for saving.
     */
    private final class PictureTakenCallback implements Camera.PictureCallback {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            new Thread(new PhotoSaveTask(data, photoModels.get(currentIndex).getPhotoName())).start();
        }
    }

    /**
     * The constructor runs on the callback's thread: it creates pictureCache/phone_NAME.jpg and
     * registers itself in pendingTasks. Its run method writes the bytes, decodes a bitmap, and
     * records the path in the slot, registModel.pictures and the adapter. In mode 1 it also marks
     * the slot uploaded and not rejected, then switches to the UI thread for
     * TakePhotoRegPreviewRunnable.
     */
    class PhotoSaveTask implements Runnable {
        final TakePhotoRegActivity activity = TakePhotoRegActivity.this;
        Bitmap bitmap;
        private byte[] pictureData;
        private File photoFile;
        /**
         * Set in run to whether the slot had no path before this shot, read before the old file is
         * deleted.
         */
        private boolean slotWasEmpty;
        private String photoName;

        /**
         * Failure path: removes the task from pendingTasks, then on the UI thread hides the action
         * bar if no other save is pending, closes the progress dialog, and restarts preview if a
         * camera is held so another shot can be taken.
         */
        private void finishFailedSave() {
            pendingTasks.remove(this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pendingTasks.size() < 1) {
                        hideActionBar();
                    }
                    dismissProgress();
                    if (camera != null) {
                        camera.startPreview();
                        pictureReady = true;
                    }
                }
            });
        }

        public PhotoSaveTask(byte[] data, String photoName) {
            try {
                this.photoName = photoName;
                StringBuilder sb = new StringBuilder();
                sb.append(File.separator)
                        .append(phone).append("_")
                        .append(this.photoName)
                        .append(".jpg");
                photoFile = new File(
                        FileUtil2.getDirectory(TakePhotoRegActivity.this,
                                "pictureCache/").getPath(), sb.toString());
                // An existing file of the same name is kept and later overwritten by run.
                photoFile.createNewFile();
            } catch (IOException e) {
                Logger.e(e, "");
            }
            pictureData = data;
            // Registered here so the save counts as pending from the moment the picture callback
            // fires.
            pendingTasks.add(this);
        }

        @Override
        public void run() {
            synchronized (this) {
                try {
                    Logger.e("mCurrentPreview=" + currentIndex);
                    slotWasEmpty = !StringUtils.isNotEmpty(photoModels.get(
                            currentIndex).getBmpPath());
                    // The slot's previous path is usually this same phone_NAME.jpg, so the file
                    // just created by the constructor is deleted and then made again by the stream
                    // below.
                    deletePhotoFile(currentIndex);
                    FileOutputStream outputStream = new FileOutputStream(
                            photoFile);

                    try {
                        outputStream.write(pictureData);
                    } finally {
                        outputStream.close();
                    }
                    // The byte array is released before decoding, so the raw JPEG and the bitmap
                    // are not held at the same time.
                    pictureData = null;
                    System.gc();

                    bitmap = BitmapUtils.decodeSampledBitmap(
                            photoFile.getPath(),
                            null, TakePhotoRegActivity.this, null, decodeSize, true);

                    photoModels.get(currentIndex).setBmpPath(photoFile.getPath());
                    registModel.pictures.put(photoModels.get(currentIndex).getPhotoName(), photoFile.getPath());
                    pagerAdapter.setPageUrl(photoFile.getPath(), currentIndex);
                    // Removed before the UI step so the count checked below no longer includes
                    // this task.
                    pendingTasks.remove(this);
                    // In mode 1 a fresh shot for slot 0, 1 or 2 sets the matching global upload
                    // flag and clears that slot's rejection, which lets completion go ahead.
                    if (mOperateType == 1) {
                        switch (currentIndex) {
                            case 0:
                                PhotoUploadStateHolder.getInstance()
                                        .setFrontUploaded(true);
                                frontIdRejected = false;
                                break;
                            case 1:
                                PhotoUploadStateHolder.getInstance()
                                        .setBackUploaded(true);
                                backIdRejected = false;
                                break;
                            case 2:
                                PhotoUploadStateHolder.getInstance()
                                        .setHandheldUploaded(true);
                                handheldRejected = false;
                                break;
                        }
                    }

                } catch (IOException e) {
                    // Both failure kinds go through finishFailedSave and return before the success
                    // step, so the slot's path, map entry and flags are left unchanged.
                    Logger.e(e, "");
                    finishFailedSave();
                    return;
                } catch (OutOfMemoryError e) {
                    Logger.e(e.toString());
                    System.gc();
                    finishFailedSave();
                    return;

                }
                // On success the UI thread hides the action bar once no saves remain, then runs
                // TakePhotoRegPreviewRunnable with this task.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingTasks.size() < 1) {
                            hideActionBar();
                        }
                        new TakePhotoRegPreviewRunnable(PhotoSaveTask.this).run();
                    }
                });

            }
        }

    }

    @SuppressLint("NewApi")
    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // A tap on the surface only counts in live mode: it refocuses, then re-applies live
            // state for the current slot.
            case R.id.surface_view:
                if (!reviewMode) {
                    triggerAutoFocus();
                    setPreviewState(false);
                }
                break;
            case R.id.btn_reversal:// 旋转摄像头
                switchCamera();
                break;
            case R.id.btn_next:
                // Moving the pager makes onPageSelected call changePhotoIndex; on the last page
                // the pager keeps the position and nothing changes.
                mVpPreview.setCurrentItem(currentIndex + 1);
                break;

            case R.id.btn_complete:// 拍照完成
                // stepCallback decides completeness. In mode 1 a slot still marked rejected blocks
                // completion with the same alert shown for an incomplete set.
                if (stepCallback.isComplete()) {
                    Logger.e("-----拍照完成--当前---mOperateType----" + mOperateType);
                    if (mOperateType == 1) {
                        if (handheldRejected || backIdRejected || frontIdRejected) {
                            DialogUtil.showAlertRes(this, R.string.alert_title,
                                    R.string.noaccept);
                            break;
                        }
                        // For a slot that is not needed, its entry is dropped unless it holds a
                        // path containing .jpg or .JPG. For example, an android.resource URI under
                        // IDCARDPRE is removed, while a cache path ending in .jpg stays.
                        if (registModel.getPictures() != null) {
                            if (!needFrontIdPhoto
                                    && (registModel.getPictures().get("IDCARDPRE") == null
                                    || !registModel.getPictures().get("IDCARDPRE").contains(".jpg")
                                    && !registModel.getPictures().get("IDCARDPRE").contains(".JPG"))) {
                                registModel.getPictures().remove("IDCARDPRE");
                            }
                            if (!needBackIdPhoto
                                    && (registModel.getPictures().get("IDCARDBAK") == null
                                    || !registModel.getPictures().get("IDCARDBAK").contains(".jpg")
                                    && !registModel.getPictures().get("IDCARDBAK").contains(".JPG"))) {
                                registModel.getPictures().remove("IDCARDBAK");
                            }
                            if (!needHandheldPhoto
                                    && (registModel.getPictures().get("IDCARDHAND") == null
                                    || !registModel.getPictures().get("IDCARDHAND").contains(".jpg")
                                    && !registModel.getPictures().get("IDCARDHAND").contains(".JPG"))) {
                                registModel.getPictures().remove("IDCARDHAND");
                            }
                        }
                    }
                    // registModel is passed to RegInfoAcitivity as an extra, and this activity
                    // stays open beneath it.
                    startActivity(new Intent(TakePhotoRegActivity.this,
                            RegInfoAcitivity.class).putExtra("regist_type",
                            mOperateType).putExtra(
                            "regist_model", registModel));
                } else {
                    DialogUtil.showAlertRes(this, R.string.alert_title,
                            R.string.noaccept);
                }
                break;

            case R.id.btn_pre:
                mVpPreview.setCurrentItem(currentIndex - 1);
                break;
            case R.id.btn_pre_step:
                returnResult();
                break;
            case R.id.btn_retake:
                retakePhoto();
                break;
            // reviewMode is set before the check, even when no picture is taken. takePicture
            // throws RuntimeException when it cannot start, and pictureReady is cleared either
            // way, so a second press waits for the preview to restart.
            case R.id.btn_take_reg_photo:
                reviewMode = true;
                if (pictureReady) {
                    progressDialog = DialogUtil.showDialogMessage(TakePhotoRegActivity.this,
                            getString(R.string.saving), false);
                    try {
                        camera.takePicture(null, null, new PictureTakenCallback());
                    } catch (RuntimeException e) {
                        Logger.e(e, "");
                        dismissProgress();
                    }
                    pictureReady = false;
                }
                break;
            // Removes the slot's path from both models, then clears its bitmap through
            // setPhotoBitmap(-1), which acts on currentIndex, and moves on one slot; the file on
            // disk is left in place.
            case R.id.btn_skip:
                registModel.pictures.remove(photoModels.get(currentIndex).getPhotoName());
                photoModels.get(currentIndex).setBmpPath(null);
                setPhotoBitmap(-1, null);
                changePhotoIndex(1);
                break;
            // The template screen receives the template type and the current slot.
            case R.id.tv_templet:// 模板
                Intent intent = new Intent(this, TakePhotoTempletActivity.class);
                intent.putExtra("custom_type", templetType);
                intent.putExtra("current", currentIndex);
                startActivity(intent);
                break;

            // Every other registered view has its own case, so only thumbnails reach here, and
            // their tag is the TakePhotoModel set in initPhotos.
            default:
                TakePhotoModel takePhotoModel = (TakePhotoModel) view.getTag();
                openPhotoPosition(takePhotoModel);
                break;
        }
    }

    /**
     * 切换 前置 后置摄像头
     */
    private void switchCamera() {
        // Swaps between the first front and first back camera found. It releases the current
        // camera, opens the other by index, chooses auto or else macro focus, picks preview and
        // picture sizes, sets the JPEG rotation and quality 80, and restarts preview. Nothing
        // happens with a single camera or when no camera is open.
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        if (cameraCount == 1 || camera == null) {
            return;
        }
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (cameraFacing == 0) {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    cameraParameters = camera.getParameters();
                    List<String> focusModes = cameraParameters.getSupportedFocusModes();
                    if (focusModes.contains("auto")) {
                        cameraParameters.setFocusMode("auto");
                    } else if (focusModes.contains("macro")) {
                        cameraParameters.setFocusMode("macro");
                    }
                    List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();
                    if (previewSizes != null && previewSizes.size() > 0) {
                        // Screen height is passed as the target width because camera sizes are
                        // given in landscape order, so a 1080x1920 screen targets 1920x1080, a
                        // ratio of 1.778.
                        Camera.Size realSize = chooseBestSize(previewSizes, screenHeight,
                                screenWidth);
                        cameraParameters.setPreviewSize(realSize.width, realSize.height);

                    } else {
                        // With no size list, the preview size is the screen size in landscape
                        // order.
                        cameraParameters.setPreviewSize(screenHeight, screenWidth);
                    }
                    configurePictureSize(cameraParameters);
                    // setRotation turns the saved JPEG: 270 is used for the front camera here and
                    // 90 for the back camera below.
                    cameraParameters.setRotation(270);
                    cameraParameters.setJpegQuality(80);
                    try {
                        // If the camera refuses the parameters, this is only logged and the camera
                        // keeps its previous settings.
                        camera.setParameters(cameraParameters);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                    try {
                        camera.setPreviewDisplay(this.surfaceView.getHolder());
                        configurePreview(camera);
                        camera.startPreview();
                        triggerAutoFocus();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pictureReady = true;
                    camera.startPreview();
                    // The facing flag is flipped only after the new camera is running, and break
                    // stops the search at the first matching camera.
                    cameraFacing = 1;
                    break;
                }
            } else {
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    camera = Camera.open(i);
                    cameraParameters = camera.getParameters();
                    List<String> focusModes = cameraParameters
                            .getSupportedFocusModes();
                    if (focusModes.contains("auto")) {
                        cameraParameters.setFocusMode("auto");
                    } else if (focusModes.contains("macro")) {
                        cameraParameters.setFocusMode("macro");
                    }
                    List<Camera.Size> previewSizes = cameraParameters
                            .getSupportedPreviewSizes();
                    if (previewSizes != null && previewSizes.size() > 0) {
                        Camera.Size realSize = chooseBestSize(previewSizes, screenHeight,
                                screenWidth);
                        cameraParameters.setPreviewSize(realSize.width,
                                realSize.height);

                    } else {
                        cameraParameters.setPreviewSize(screenHeight, screenWidth);
                    }
                    configurePictureSize(cameraParameters);
                    cameraParameters.setRotation(90);
                    cameraParameters.setJpegQuality(80);
                    try {
                        camera.setParameters(cameraParameters);
                    } catch (Exception e) {
                        Logger.e(e, "");
                    }
                    try {
                        camera.setPreviewDisplay(this.surfaceView.getHolder());
                        configurePreview(camera);
                        camera.startPreview();
                        triggerAutoFocus();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    pictureReady = true;
                    camera.startPreview();
                    cameraFacing = 0;
                    break;
                }
            }
        }
    }

    /**
     * Cancels any running focus, sets one focus area of plus or minus 100 around the centre of the
     * camera's coordinate space, then starts autofocus with no callback. The platform accepts area
     * weights from 1 to 1000, and a 1080-pixel-wide screen gives a weight of 540.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    final void triggerAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
            try {
                // The NoSuchMethodError catch covers devices where the focus area methods do not
                // exist; focus still starts after either catch.
                if (cameraParameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                    Rect focusRect = new Rect(-100, -100, 100, 100);
                    focusAreas.add(new Camera.Area(focusRect, screenWidth / 2));
                    cameraParameters.setFocusAreas(focusAreas);
                    camera.setParameters(cameraParameters);
                }
            } catch (NoSuchMethodError e) {
                Logger.e(e.toString());
            } catch (RuntimeException e) {
                Logger.e(e, "");
            }
            camera.autoFocus(null);
        }
    }

    /**
     * Moves by delta and shows the new slot, with capture buttons for an empty slot and review for
     * one with a path. A move outside the list is undone, so delta 1 at the last slot leaves
     * currentIndex unchanged. The row then scrolls so the thumbnail's left edge sits half a screen
     * width from the start of the view.
     */
    private void changePhotoIndex(int delta) {
        currentIndex += delta;
        if ((currentIndex < photoModels.size() && currentIndex >= 0)) {
            if (!StringUtils.isNotEmpty(photoModels.get(currentIndex)
                    .getBmpPath())) {
                setPreviewState(!reviewMode);
                showCaptureButtons();
            } else {
                showExistingPhoto();
            }
        } else {
            currentIndex -= delta;
        }

        TakePhotoModel thumbModel = photoModels.get(currentIndex);
        int[] location = new int[2];
        location[0] = thumbModel.getImageView().getLeft();
        if (delta > 0) {
            mHsvPhotoList.scrollTo(location[0] - screenWidth / 2, 0);

        } else {
            mHsvPhotoList.scrollTo(location[0] - screenWidth / 2, 0);
        }

    }

    /**
     * A slot with a path is opened by moving the pager, which goes through onPageSelected; an
     * empty slot is made current directly and shown in live mode.
     */
    private void openPhotoPosition(TakePhotoModel thumbModel) {
        if (thumbModel.getBmpPath() != null) {
            mVpPreview.setCurrentItem(thumbModel.getPosition());
        } else {
            currentIndex = thumbModel.getPosition();
            setPreviewState(!reviewMode);
        }

    }

    /**
     * The first slot shows the previous-step button instead of previous, and no complete button.
     * The last slot in review shows complete in place of next. Other slots show previous and hide
     * complete, and the two branches without mBtnNext leave it as the button methods set it.
     */
    private void updatePageButtons(int position) {
        if (position == 0) {
            mBtnPre.setVisibility(View.GONE);
            mBtnPreStep.setVisibility(View.VISIBLE);
            mBtnComplete.setVisibility(View.GONE);
        } else if (position == photoModels.size() - 1 && reviewMode) {
            mBtnComplete.setVisibility(View.VISIBLE);
            mBtnNext.setVisibility(View.GONE);
            mBtnPre.setVisibility(View.VISIBLE);
            mBtnPreStep.setVisibility(View.GONE);
        } else {
            mBtnPre.setVisibility(View.VISIBLE);
            mBtnComplete.setVisibility(View.GONE);
            mBtnPreStep.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the pager so the live preview is visible and switches to capture buttons; the old file
     * stays until the next save deletes it.
     */
    private void retakePhoto() {
        mVpPreview.setVisibility(View.INVISIBLE);
        setPreviewState(false);
        showCaptureButtons();
    }

    /**
     * Only a non-null path is passed on for deletion.
     */
    private void deletePhotoFile(int position) {
        String path = photoModels.get(position).getBmpPath();
        if (path != null) {
            FileUtil2.deleteIfExists(path);
        }
    }

    /**
     * Switches the current slot to live mode. With showButtons true the pager is made visible with
     * a transparent background so the preview shows through; in both cases reviewMode becomes
     * false and the title, thumbnails, buttons and step callback are refreshed.
     */
    void setPreviewState(boolean showButtons) {
        if (showButtons) {
            mVpPreview.getBackground().setAlpha(0);
            mVpPreview.setVisibility(View.VISIBLE);
            mVpPreview.setCurrentItem(currentIndex);
        }

        reviewMode = false;
        mVpPreview.setCurrentItem(currentIndex);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        refreshThumbStates();
        showCaptureButtons();
        updatePageButtons(currentIndex);
        stepCallback.onPhotoShown(photoModels.get(currentIndex));
    }

    /**
     * Review mode after a fresh shot: the pager background is opaque, the slot's page is refreshed
     * through the adapter from its imagePaths entry, and the review buttons show.
     */
    void showCapturedPhoto(Bitmap bitmap) {
        reviewMode = true;
        mVpPreview.setVisibility(View.VISIBLE);
        mVpPreview.getBackground().setAlpha(255);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        pagerAdapter.updateImage(imagePaths.get(currentIndex), currentIndex);
        refreshThumbStates();
        showReviewButtons();
        updatePageButtons(currentIndex);
        stepCallback.onPhotoShown(photoModels.get(currentIndex));

    }

    /**
     * Keeps the pager and slot state in step. While dragging toward an empty slot the background
     * fades with the drag offset, so an offset of 0.25 gives alpha 191. Selecting a page refreshes
     * its ID card state in mode 1 and moves currentIndex, and settling in live mode hides the
     * pager again.
     */
    class PagePositionListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            if (positionOffset > 0 && isNextPhotoMissing(position)) {
                mVpPreview.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
            } else if (positionOffset != 0 && !isNextPhotoMissing(position)) {
                mVpPreview.getBackground().setAlpha(255);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A slot not yet uploaded shows the adapter's state view, with the flag set when its
            // photo is not needed; an uploaded slot shows the plain image.
            if (mOperateType == 1) {
                switch (position) {
                    case 0:
                        if (!PhotoUploadStateHolder.getInstance()
                                .isFrontUploaded()) {
                            pagerAdapter.updateImageWithState(
                                    imagePaths.get(position), position,
                                    !needFrontIdPhoto);
                        } else {
                            pagerAdapter.updateImage(imagePaths.get(position),
                                    position);
                        }
                        break;
                    case 1:
                        if (!PhotoUploadStateHolder.getInstance()
                                .isBackUploaded()) {
                            pagerAdapter.updateImageWithState(
                                    imagePaths.get(position), position,
                                    !needBackIdPhoto);
                        } else {
                            pagerAdapter.updateImage(imagePaths.get(position),
                                    position);
                        }
                        break;
                    case 2:
                        if (!PhotoUploadStateHolder.getInstance()
                                .isHandheldUploaded()) {
                            pagerAdapter.updateImageWithState(
                                    imagePaths.get(position), position,
                                    !needHandheldPhoto);
                        } else {
                            pagerAdapter.updateImage(imagePaths.get(position),
                                    position);
                        }
                        break;
                }
            }
            // changePhotoIndex takes a delta, so the difference is passed, for example 2 when
            // moving from slot 0 to page 2.
            if (position != currentIndex) {
                changePhotoIndex(position - currentIndex);

            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // In live mode the pager only covers the preview while it is moving, and is hidden
            // again once it settles.
            if (state == ViewPager.SCROLL_STATE_IDLE && !reviewMode) {
                mVpPreview.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Review of a slot that already has a path; unlike showCapturedPhoto it leaves the background
     * alpha as it is and does not refresh the adapter page.
     */
    private void showExistingPhoto() {
        reviewMode = true;
        mVpPreview.setVisibility(View.VISIBLE);
        mTvTitleName.setText(photoModels.get(currentIndex).getTitleName());
        mVpPreview.setCurrentItem(currentIndex);
        refreshThumbStates();
        showReviewButtons();
        updatePageButtons(currentIndex);
        stepCallback.onPhotoShown(photoModels.get(currentIndex));
    }

    /**
     * An index outside the list, such as the -1 passed by skip, clears the current slot's bitmap
     * and its pager page; a valid index sets that slot's bitmap.
     */
    void setPhotoBitmap(int index, Bitmap bitmap) {
        if (index < 0 || index >= photoModels.size()) {
            photoModels.get(currentIndex).setNullBitmap();
            pagerAdapter.getPageView(currentIndex).setImageBitmap(null);
        } else {
            photoModels.get(index).setImageBitmap(bitmap);
        }
    }

    /**
     * Hiding the surface destroys it, which releases the camera in surfaceDestroyed; onResume
     * shows it again so surfaceCreated reopens the camera. registModel is saved to the cache on
     * every pause.
     */
    @Override
    protected void onPause() {
        if (surfaceView != null) {
            surfaceView.setVisibility(View.INVISIBLE);
        }
        CommonCacheHelper.saveRegistModel(this, registModel);
        super.onPause();
    }

    /**
     * Leaves mTvShowInfo as it is, whereas showCaptureButtons hides it.
     */
    public void showReviewButtons() {
        mBtnNext.setVisibility(View.VISIBLE);
        mBtnTakeRegPhoto.setVisibility(View.GONE);
        mBtnRetake.setVisibility(View.VISIBLE);
    }

    public void showCaptureButtons() {
        mBtnNext.setVisibility(View.INVISIBLE);
        mBtnTakeRegPhoto.setVisibility(View.VISIBLE);
        mBtnRetake.setVisibility(View.GONE);
        mTvShowInfo.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {

        // Resets the template button's background when coming back, for example from the template
        // screen.
        mTvTemplet.setBackgroundColor(getResources().getColor(
                R.color.btn_common_normal));
        if (surfaceView != null) {
            surfaceView.setVisibility(View.VISIBLE);
        }

        super.onResume();
    }

    /**
     * True only when a following slot exists and its path is null, so the last slot always gives
     * false; the parameter shadows the field of the same name.
     */
    public boolean isNextPhotoMissing(int currentIndex) {
        return currentIndex < photoModels.size() - 1 && photoModels.get(currentIndex + 1).getBmpPath() == null;
    }

    /**
     * Handles request 1002, a picked gallery image. The file path comes from the media store, or
     * from the URI path if that lookup throws. A jpg or png is copied into pictureCache as
     * phone_NAME.ext for the current slot, and onPhotoPicked then records it and decodes it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("onActivityResult create");
        // A cancelled or failed pick leaves the slot as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1002: {
                Uri originalUri = data.getData();
                if (originalUri != null) {
                    String filepath = null;

                    try {
                        filepath = getRealPathFromUri(originalUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        filepath = originalUri.getPath();
                    }

                    // Only the strings jpg and png returned by getExtension are accepted; anything
                    // else shows the extension alert.
                    String extension = FileUtil2.getExtension(filepath);
                    Logger.e(extension);
                    if ("jpg".equals(extension) || "png".equals(extension)) {
                        progressDialog = DialogUtil.showDialogMessage(TakePhotoRegActivity.this,
                                getString(R.string.load_waiting), true);
                        File source = new File(filepath);
                        File dest = null;
                        try {
                            dest = new File(FileUtil2.getDirectory(this,
                                    "pictureCache/").getPath());
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                        // If the cache directory cannot be obtained, no copy is made and the slot
                        // is left unchanged.
                        if (dest != null) {
                            StringBuffer sb = new StringBuffer();
                            sb.append(phone).append("_")
                                    .append(photoModels.get(currentIndex).getPhotoName())
                                    .append(".").append(extension);
                            FileUtil2.copyFile(source, dest,
                                    sb.toString());
                            onPhotoPicked(dest.getPath() + File.separator + sb.toString());
                        }
                    } else {
                        DialogUtil.showAlertRes(this, R.string.alert_title,
                                R.string.extensionError);
                    }

                }
            }
            break;
        }

    }

    /**
     * Stores the path in the slot and in the map first, then decodes it on a worker thread with
     * PhotoDecodeRunnable.
     */
    private void onPhotoPicked(String photoPath) {
        photoModels.get(currentIndex).setBmpPath(photoPath);
        registModel.pictures.put(photoModels.get(currentIndex).getPhotoName(), photoPath);
        new Thread(new PhotoDecodeRunnable(this, photoPath)).start();
        hideActionBar();

    }

    /**
     * Behaviour that depends on the type: onPhotoShown is called every time a slot is displayed,
     * and isComplete controls whether the complete button moves on.
     */
    static interface PhotoStepCallback {
        public void onPhotoShown(TakePhotoModel photoModel);

        public boolean isComplete();

    }

    /**
     * Queries the DATA column on the calling thread through loadInBackground and returns the first
     * row's value; any exception here is caught by onActivityResult, which then falls back to the
     * URI path.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(this, contentUri, proj, null,
                null, null);
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }

    /**
     * The current slot's thumbnail is disabled so it cannot be tapped again; the others are
     * enabled, and selected only when they have a path.
     */
    private void refreshThumbStates() {
        for (int i = 0; i < photoModels.size(); i++) {
            if (i == currentIndex) {
                photoModels.get(i).getImageView().setEnabled(false);
            } else {
                if (StringUtils.isNotEmpty(photoModels.get(i).getBmpPath())) {
                    photoModels.get(i).getImageView().setEnabled(true);
                    photoModels.get(i).getImageView().setSelected(true);

                } else {
                    photoModels.get(i).getImageView().setSelected(false);
                    photoModels.get(i).getImageView().setEnabled(true);
                }
            }
        }
    }

    /**
     * Adds one null path per slot so that pager page i always matches slot i; setting the page
     * listener replaces any earlier one.
     */
    private void initPhotoAdapter() {
        if (photoModels != null) {
            imagePaths = new LinkedList<String>();
            for (TakePhotoModel takePhotoModel : photoModels) {
                imagePaths.add(null);
            }
            pagerAdapter = new com.torderel.marketbox.adapter.ImagePagerAdapter(this,
                    imagePaths);
            mVpPreview.setAdapter(pagerAdapter);
            mVpPreview.setOnPageChangeListener(new PagePositionListener());

        }
    }

    /**
     * Holds the activity weakly so queued messages from the load thread do not keep a finished
     * activity alive, and a cleared reference drops the message. Message 1001 updates one slot and
     * 1002 ends loading.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<TakePhotoRegActivity> activityRef;

        public ActivityHandler(TakePhotoRegActivity activity) {
            activityRef = new WeakReference<TakePhotoRegActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            } else {
                TakePhotoRegActivity takePhotoActivity = activityRef.get();
                switch (msg.what) {
                    case 1001:
                        takePhotoActivity.showLoadedBitmap(msg);
                        break;
                    case 1002:
                        takePhotoActivity.onPhotosLoaded();
                        break;
                }
            }
        }

    }

}
