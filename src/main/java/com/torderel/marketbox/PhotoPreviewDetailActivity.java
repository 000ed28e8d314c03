/*
 * Shows a swipeable pager of photo slots taken from the "PhotoModel" intent extra, and lets the
 * user fill the current slot from the camera or gallery, clear it, or finish. initData reads the
 * extras and builds PhotoPagerAdapter. That adapter borrows page views from a soft-reference pool
 * and fills them from an LRU bitmap cache or, on a miss, from a background PhotoLoadTask. Camera
 * and gallery actions lock swiping and prepare photoFile for currentIndex through initPhotoFile.
 * onActivityResult then writes the image into photoFile, records its path on the model and reloads
 * that page. finish runs saveResult, which deletes empty placeholder files and returns the pages
 * the user acted on as the activity result.
 */
package com.torderel.marketbox;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.service.IDCardScanService;
import com.torderel.marketbox.ui.ControllableViewPager;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.MediaScanHelper;
import com.torderel.marketbox.util.PhotoNameMapper;
import com.torderel.marketbox.util.StringUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.pool.impl.SoftReferenceObjectPool;

@SuppressWarnings("deprecation")
public class PhotoPreviewDetailActivity extends BaseActivity implements
        ServiceConnection, ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String downloadDir = Environment
            .getExternalStorageDirectory()+"/ktb_download_test/";

    @Bind(R.id.btn_camera)
    Button mBtnCamera;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;
    @Bind(R.id.btn_gallery)
    Button mBtnGallery;
    @Bind(R.id.btn_reset)
    Button mBtnReset;
    @Bind(R.id.img_animation)
    ImageView mImgAnimation;
    @Bind(R.id.left_view)
    View mLeftView;
    @Bind(R.id.ll_control)
    LinearLayout mLlControl;
    @Bind(R.id.ll_control_complete)
    LinearLayout mLlControlComplete;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_page_index)
    TextView mTvPageIndex;
    @Bind(R.id.tv_page_total)
    TextView mTvPageTotal;
    @Bind(R.id.viewpager)
    ControllableViewPager mViewpager;

    /**
     * Read from the "isFastOpen" extra; onPageSelected forces the complete controls for passed
     * pages outside the field list only while this is false.
     */
    private boolean isFastOpen = false;
    // 由拍照页传递过来的照片路径
    private String photoUrl = "";
    private String TAG = "PhotoPreviewDetailActivity";


    /**
     * Read from the "bundle_material_model" extra and left null when that extra is absent. It
     * feeds PhotoPreviewActivity.getPhotoUrl for each page's remote image and supplies
     * getFieldStringPinjie, the ";"-delimited list that decides whether a page can offer a
     * download.
     */
    MaterialModel material;
    DisplayImageOptions displayOptions;

    /**
     * Passed to the image downloader through extraForDownloader, so every request made with
     * displayOptions carries this Referer header.
     */
    Map<String, String> headers = new HashMap<>();

    /* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview_detail);
        // Binding must come before initData, which reads the bound views such as mTvDesc and
        // mViewpager.
        ButterKnife.bind(this);
        // The header goes into the map before the options are built, because the builder receives
        // the same map object.
        headers.put("Referer", "http://mms.vendor.example");
        displayOptions = new DisplayImageOptions.Builder()
                .extraForDownloader(headers)//为ImageDownloader添加额外的参数
                .cacheInMemory(true)// 设置下载图片后，缓存到内存里
                .cacheOnDisk(true)// 设置下载图片后，缓存到硬盘里
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();

        initData();

        bindClickListeners();

        // Runs after initData so the guide's layout listener sees the pager already populated.
        showFirstOpenGuide();
    }

    private void initData() {
        if (getIntent().getSerializableExtra("bundle_material_model") != null) {
            material = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
        }


        isFastOpen = getIntent().getBooleanExtra("isFastOpen", false);
        // Prefix for placeholder file names; initPhotoFile and saveResult both build
        // "/<extraKey>_<photoName>.jpg" under pictureCache, so for extraKey "k" and photo name "A"
        // they agree on "/k_A.jpg".
        extraKey = getIntent().getStringExtra("extra_key");
        if (getIntent().getStringExtra("photo_url") != null) {
            photoUrl = getIntent().getStringExtra("photo_url");
        }

        isResubmit = getIntent().getBooleanExtra("isResubmit", false);
        // Defaults to 0 and is used directly as an index into photoModels, so it must lie inside
        // the list.
        currentIndex = getIntent().getIntExtra("photo_index", 0);
        cropRect =  getIntent().getParcelableExtra("rect");

        // Must be non-null and non-empty, because the next lines index into it without checks.
        photoModels = getIntent().getParcelableArrayListExtra("PhotoModel");
        // The cache has to exist before the adapter is created, since instantiateItem reads it
        // through loadImageInto.
        initBitmapCache();


        // screenSize.x later serves as the target width when loadPhotoBitmap decodes a saved
        // photo.
        screenSize = StringUtils.getScreenSize(this);
        PhotoModel photoModel = photoModels.get(currentIndex);
        setTitle(photoModel.getTitle());
        mTvDesc.setText(photoModel.getDesc());
        updateGalleryVisibility(photoModel);

        pagerAdapter = new PhotoPagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        // The current item is set before the listener is registered, so onPageSelected does not
        // fire for the first page; the surrounding lines set the title, description, controls and
        // counter themselves.
        mViewpager.setCurrentItem(currentIndex);
        mViewpager.setOnPageChangeListener(this);

        // A "photo_url" extra that decodes to a local bitmap marks the page as done regardless of
        // the model; otherwise the controls follow whether the model already has a bmpPath.
        if (StringUtils.decodeLocalBitmap(photoUrl)!=null){
            showCompleteControls();
        }else {
            updateControlsForPath(photoModel.getBmpPath());
        }

        // The counter is one-based: with currentIndex 2 and five models it shows "3" and "/5".
        mTvPageIndex.setText(String.valueOf(currentIndex + 1));
        mTvPageTotal.setText("/" + photoModels.size());
    }

    private void updateGalleryVisibility(PhotoModel photoModel) {
        // The gallery button and its spacer are hidden together, only when the user's take-phone
        // status is "2" and the photo name equals "PHOTOMERCHATGROUP"; in every other case both
        // are shown.
        String takePhoneStatus = IApplication.getInstance().getUserModel().getTakePhoneStatus();
        String photoName = photoModel.getPhotoName();
        if ("2".equals(takePhoneStatus) && "PHOTOMERCHATGROUP".equals(photoName)) {
            mBtnGallery.setVisibility(View.GONE);
            mLeftView.setVisibility(View.GONE);
        } else {
            mBtnGallery.setVisibility(View.VISIBLE);
            mLeftView.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners() {
        mBtnCamera.setOnClickListener(this);
        mBtnGallery.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
    }

    private void showFirstOpenGuide() {
        SharedPreferences prefs = AppPrefs.getPrefs(this);
        // The flag defaults to true and is cleared before the layout listener is added, so the
        // guide is attempted at most once per preference store even if the listener never runs.
        boolean isFirst = prefs.getBoolean("is_first_open_photo_detai", true);
        if (isFirst) {
            prefs.edit().putBoolean("is_first_open_photo_detai", false).apply();
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new InstructionLaunchListener(this));
        }
    }

    private String extraKey;
    private int currentIndex;
    private File photoFile;
    private Point screenSize;
    private IDCardScanService scanService;
    private ArrayList<PhotoModel> photoModels;
    private PhotoPagerAdapter pagerAdapter;
    private LruCache<String, Bitmap> bitmapCache;
    private Rect cropRect;
    private boolean isResubmit;

    /**
     * maxMemory is in bytes and is divided by 1024 to get kilobytes, then one eighth is taken: a
     * 256 MB heap gives 262144 KB and a cache size of 32768. Cache keys are page indexes as
     * strings.
     */
    private void initBitmapCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        bitmapCache = new BitmapLruCache(this, cacheSize);
    }

    public void putBitmapCache(String key, Bitmap value) {
        // An existing entry for the key is replaced, so a page index keeps its latest bitmap.
        bitmapCache.put(key, value);
    }

    /**
     * Returns null on a miss, which makes loadImageInto start a PhotoLoadTask instead.
     */
    public Bitmap getBitmapCache(String key) {
        return bitmapCache.get(key);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish is overridden below, so leaving through the home button also runs
                // saveResult.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Prepares the file that the next camera or gallery result is written into. A zero-length file
     * left by an earlier attempt, such as a cancelled capture, is deleted first. An existing file
     * at the model's bmpPath is reused, so a retake overwrites it. Otherwise bmpPath is cleared
     * and an empty placeholder named from extraKey and the photo name is created in the
     * pictureCache disk directory. Synchronized because photoFile is shared with the result
     * handlers.
     */
    private synchronized void initPhotoFile() {
        if (photoFile != null) {
            // Only empty files are removed; a file holding a saved photo is kept even when
            // photoFile is reassigned.
            if (photoFile.exists() && photoFile.length() == 0) {
                photoFile.delete();
            }
            photoFile = null;
        }
        PhotoModel photoModel = photoModels.get(currentIndex);
        StringBuilder photoName = new StringBuilder();
        try {
            File parentPath = new File(FileUtil2.getDiskCacheDir(this, "pictureCache/").getPath());
            //目录不存在
            if (!parentPath.exists()) {
                //创建目录.
                parentPath.mkdir();
            }
            if (StringUtils.isNotEmpty(photoModel.getBmpPath())) {
                photoFile = new File(photoModel.getBmpPath());
            }
            //判断文件是否存在，如果不存在
            if (photoFile == null || !photoFile.exists()) {
                // Clearing the path keeps the model from pointing at a missing file until
                // onPhotoSaved sets the new one.
                photoModel.setBmpPath("");
                photoName.append(File.separator);
                photoName.append(extraKey);
                photoName.append("_").append(photoModel.getPhotoName()).append(".jpg");

                photoFile = new File(parentPath.getPath(), photoName.toString());
                // The placeholder starts empty; saveResult deletes it on finish if nothing was
                // ever written into it.
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
            }
            StringUtils.logPath("777",photoFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.e("initPhotoFile path=" + photoFile.getAbsolutePath());
    }

    /**
     * Keyed by page index and holding the same PhotoModel objects as photoModels, so later changes
     * to a model show up here. A second action on the same page overwrites its entry. saveResult
     * returns this array to the caller.
     */
    private SparseArray<PhotoModel> remarks = new SparseArray<>();

    private void setRemark(String action) {
        PhotoModel photoModel = photoModels.get(currentIndex);
        photoModel.setRemark(action);
        remarks.put(currentIndex, photoModel);
    }

    private void takePhoto() {
        // Swiping is locked so currentIndex still points at this page when the result comes back.
        // It is unlocked in onActivityResult when any result comes back.
        mViewpager.setSwipeEnabled(false); // 禁止滑动
        setRemark("takePhoto");
        initPhotoFile();

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without EXTRA_OUTPUT the camera returns its bitmap in the "data" extra, which
        // saveCameraBitmap writes out; with it, the camera writes straight into photoFile.
        if (!usesCustomCameraSave()) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        // 1003 is matched by the first case of onActivityResult.
        startActivityForResult(cameraIntent, 1003);
    }

    private void selectFromGallery() {
        mViewpager.setSwipeEnabled(false); // 禁止滑动
        setRemark("selectFromGallery");
        // photoFile must be ready here because copyGalleryImage writes the picked image into it;
        // the picked image itself is read from the result's data URI.
        initPhotoFile();

        Intent albumIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        albumIntent.setType("image/*");
        albumIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        albumIntent.putExtra("return-data", true);
        startActivityForResult(albumIntent, 1004);
    }

    /**
     * Clears the current slot. It marks the model as retaken, deletes its saved file, empties
     * bmpPath and drops the cached bitmap under the page index, so loadImageInto cannot bring back
     * the old image. refreshPage then shows the template drawable, and the controls return to
     * camera and gallery.
     */
    private void resetPhoto() {
        setRemark("resetPhoto");

        PhotoModel photoModel = photoModels.get(currentIndex);
        photoModel.setRetake(true); // 用户主动点击重拍，视为修改状态
        String bmpPath = photoModel.getBmpPath();
        if (bmpPath != null) {
            File file = new File(bmpPath);
            if (file != null && file.exists()) {
                boolean result = file.delete();
                Logger.e("resetPhoto delete file=" + file.getAbsolutePath() + ", result=" + result);
            }
        }
        photoModel.setBmpPath("");
        bitmapCache.remove(String.valueOf(currentIndex));
        refreshPage(currentIndex, photoModel.getTemplatePhotoId());

        Logger.e("--photoModel.getBmpPath()----------" + photoModel.getBmpPath());
        showCameraControls();
    }

    private void refreshPage(int position, int templatePhotoId) {
        // The tag "img_" + position is set in instantiateItem, which is how an existing page view
        // is found here.
        View itemView = mViewpager.findViewWithTag("img_" + position);

        ImageView imgPhoto = (ImageView) itemView.findViewById(R.id.img_photo);
        ImageView imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
        ImageView downloadButton = (ImageView) itemView.findViewById(R.id.download_image);
        ImageView progressView =(ImageView) itemView.findViewById(R.id.download_image_progress);
        String imageUrl = PhotoPreviewActivity.getPhotoUrl(position,material);
        String photoName   = photoModels.get(position).getPhotoName();

        String fieldkey = PhotoNameMapper.getInstance()
                .getMappedName(photoName);

        // When a downloaded copy of the page's remote image exists locally, it is deleted from the
        // picture cache directory, using the URL's file name, so the page falls back to the
        // template.
        if (StringUtils.decodeLocalBitmap(imageUrl)!=null){
            // 删除本地缓存的图片
            String fileName = StringUtils.getFileName(imageUrl);
			String imageLocalpath = StringUtils.getPictureCacheDir()+"/"+ fileName;
            File file = new File(imageLocalpath);
            if(file != null && file.exists()) {
                boolean result = file.delete();
                Logger.e("resetPhoto delete file=" + file.getAbsolutePath() + ", result=" + result);
            }
        }


        // The mapped key is wrapped in semicolons before matching: for the field string ";a;b;",
        // the key "b" matches ";b;" but the key "ab" does not.
        if (StringUtils.isNotEmpty(material.getFieldStringPinjie()) &&
                material.getFieldStringPinjie().contains(";"+fieldkey+";")) {

            // VISIBLE is applied first when no local copy exists, and then overridden to GONE
            // whenever the model already has a bmpPath, so a saved photo always hides the download
            // button.
            if (StringUtils.isNotEmpty(imageUrl) && imageUrl != null ) {
                if (StringUtils.decodeLocalBitmap(imageUrl)==null){
                    downloadButton.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(photoModels.get(position).getBmpPath())){
                    downloadButton.setVisibility(View.GONE);
                }
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        } else {
            downloadButton.setVisibility(View.GONE);
        }

        // A new listener is bound on every refresh so it holds this page's current views.
        downloadButton.setOnClickListener(new PreviewDownloadClickListener(this,position,imgPhoto,progressView,imgStatus,downloadButton));
        if (isResubmit) {
            PhotoModel photoModel = photoModels.get(position);
            imgStatus.setVisibility(View.VISIBLE);
            // Only pass and resubmit statuses change the icon; any other status leaves whatever
            // drawable the view already had.
            if (PhotoModel.STATUS_PASS == photoModel.getStatusType()) {
                imgStatus.setImageDrawable(getResources().getDrawable(
                        R.drawable.pic_right2));
            } else if (PhotoModel.STATUS_RESUMIT == photoModel
                    .getStatusType()) {
                imgStatus.setImageDrawable(getResources().getDrawable(
                        R.drawable.pic_warning2));
            }
        }

        imgPhoto.setImageDrawable(getResources().getDrawable(templatePhotoId));
    }

    /**
     * Does nothing when the page view is not currently attached, because the pager keeps only
     * nearby pages. Otherwise it updates the download button and status icon and starts a
     * PhotoLoadTask, which decodes bmpPath and replaces the cache entry for this index.
     */
    private void refreshPageStatus(int position) {
        View itemView = mViewpager.findViewWithTag("img_" + position);
        if (itemView != null) {
            ImageView imgPhoto = (ImageView) itemView
                    .findViewById(R.id.img_photo);
            ImageView imgStatus = (ImageView) itemView.findViewById(R.id.img_status);
            ImageView downloadButton = (ImageView) itemView
                    .findViewById(R.id.download_image);
            if (StringUtils.isNotEmpty(photoModels.get(position).getBmpPath())){
                downloadButton.setVisibility(View.GONE);
            }
            if (isResubmit) {
                PhotoModel photoModel = photoModels.get(position);
                imgStatus.setVisibility(View.VISIBLE);
                if (PhotoModel.STATUS_PASS == photoModel
                        .getStatusType()) {
                    imgStatus.setImageDrawable(getResources().getDrawable(
                            R.drawable.pic_right2));
                } else if (PhotoModel.STATUS_RESUMIT == photoModel
                        .getStatusType()) {
                    imgStatus.setImageDrawable(getResources().getDrawable(
                            R.drawable.pic_warning2));
                }
            }

            PhotoLoadTask loadTask = new PhotoLoadTask(position, imgPhoto, imgStatus);
            loadTask.execute(new Integer[]{position});
        }
    }

    /**
     * Any non-empty path counts as having a photo; the file itself is not checked here.
     */
    void updateControlsForPath(String bmpPath) {
        boolean hasPhoto = StringUtils.isNotEmpty(bmpPath);

        if (hasPhoto) {
            showCompleteControls();
        } else {
            showCameraControls();
        }
    }

    private void showCameraControls() {
        mLlControl.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden bar's space, so swapping the two bars does
        // not shift the layout.
        mLlControlComplete.setVisibility(View.INVISIBLE);
    }

    final void showCompleteControls() {
        mLlControl.setVisibility(View.INVISIBLE);
        mLlControlComplete.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds, for every model, the placeholder name used by initPhotoFile. If that file exists
     * but is empty, it is deleted and the model's bmpPath is cleared, so the caller never receives
     * a path to an empty image.
     */
    private void saveResult() {
        File placeholderFile = null;
        StringBuilder photoName = new StringBuilder();
        for (PhotoModel photoModel : photoModels) {
            //路径
            photoName.append(File.separator);
            photoName.append(extraKey);
            photoName.append("_").append(photoModel.getPhotoName()).append(
                    ".jpg");
            try {
                placeholderFile = new File(FileUtil2
                        .getDiskCacheDir(this, "pictureCache/").getPath(), photoName
                        .toString());
                if (placeholderFile.exists() && placeholderFile.length() == 0
                        && placeholderFile.canRead()) {
                    placeholderFile.delete();
                    //重置操作
                    photoModel.setBmpPath("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Resetting the builder keeps names from accumulating; without it the second name
            // would be "/k_A.jpg/k_B.jpg".
            photoName.setLength(0);
        }

        // The result is set only when at least one page had an action; otherwise the caller gets
        // the activity's default result.
        if (remarks != null && remarks.size() > 0) {
            for (int i = 0; i < remarks.size(); i++) {
                int position = remarks.keyAt(i);
                PhotoModel photoModel = remarks.get(position);
                if (StringUtils.isNotEmpty(photoModel.getRemark())) {
                    Logger.e("position=" + position
                            + ", action=" + photoModel.getRemark());

                } else {
                    Logger.e("position=" + position);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putSparseParcelableArray("photo_index", remarks);
            Intent data = new Intent();
            // The sparse array travels under "photo_index" inside a Bundle that is stored under
            // the key "Bundle", the simple name of the Bundle class.
            data.putExtra(Bundle.class.getSimpleName(), bundle);
            setResult(1017, data);
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void scanMediaFile(File photoFile) {
        MediaScanHelper.getInstance().shareFile(this, photoFile);
    }

    /* (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
    @Override
    public void finish() {
        // saveResult runs before super.finish so that its setResult is delivered. The home button
        // and the complete button both end up here.
        saveResult();
        super.finish();
        overridePendingTransition(0, R.anim.scale_down_fade_away);
    }

    /* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
    @Override
    protected void onDestroy() {
        if(pagerAdapter != null) {
            // Clears the page views still held in the adapter's pool.
            pagerAdapter.releasePool();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Swiping is re-enabled for every result, including cancelled ones. After a cancel,
        // photoFile stays empty and is deleted later by initPhotoFile or saveResult.
        mViewpager.setSwipeEnabled(true);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1003://camera
                    // When the camera wrote into photoFile itself, this call does nothing, and
                    // onPhotoSaved still records photoFile as the page's photo with source "1".
                    saveCameraBitmap(data);
                    onPhotoSaved("1");
                    break;
                case 1004://album
                    // A true result means nothing usable was picked, and the method returns
                    // early.
                    if (copyGalleryImage(data)) {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the picked gallery image into the photo file.
     * Returns true when nothing was picked or the image could not be decoded, false otherwise.
     */
    private boolean copyGalleryImage(Intent data) {
        if (data == null) {
            return true;
        }
        Uri srcUri = data.getData();
        if (srcUri == null) {
            return true;
        }
        OutputStream os = null;
        Bitmap bitmap = null;
        Cursor cursor = null;
        try {
            String imagePath = "";

            // The file path is taken from the MediaStore DATA column. When the query returns no
            // cursor or no rows, the URI's own path is used if that file exists. The image is
            // decoded at full size and re-encoded as JPEG at quality 100 into photoFile.
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(srcUri, proj, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(proj[0]);
                imagePath = cursor.getString(columnIndex);
            } else {
                if (new File(srcUri.getPath()).exists()){
                    imagePath = srcUri.getPath();
                }
            }
            if (!TextUtils.isEmpty(imagePath)) {
                bitmap = BitmapFactory.decodeFile(imagePath);
            }
            // An empty path or a failed decode shows a toast, removes the placeholder and reports
            // nothing picked.
            if (bitmap == null) {
                DialogUtil.showLongToast(
                        this, "照片文件不存在，请重新选择");
                if (photoFile != null && photoFile.exists()) {
                    photoFile.delete();
                }
                return true;
            }
            os = new FileOutputStream(photoFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            onPhotoSaved("0");
        } catch (FileNotFoundException e) {
            DialogUtil.showLongToastRes(
                    this, R.string.create_file_fail);
            e.printStackTrace();
            return false;
        } catch (Exception e1) {
            DialogUtil.showLongToastRes(
                    this, R.string.create_file_fail);
            e1.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Records photoFile on the current model with the given source ("1" from the camera path, "0"
     * from the gallery path), switches to the complete controls, reloads the page and hands the
     * file to the media scan helper. Nothing happens when photoFile is null.
     */
    private void onPhotoSaved(String pictureSource) {
        if (photoFile != null) {
            //重置文件路径
            PhotoModel photoModel = photoModels.get(currentIndex);
            photoModel.setBmpPath(photoFile.getAbsolutePath());
            photoModel.setPicSource(pictureSource);
            showCompleteControls();

            refreshPageStatus(currentIndex);
            scanMediaFile(photoFile);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_gallery:
                selectFromGallery();
                break;
            case R.id.btn_camera:
                takePhoto();
                break;
            case R.id.btn_reset:
                resetPhoto();
                break;
            case R.id.btn_complete:
                finish();
                break;
        }
    }

    /**
     * Decodes the model's saved file at screen width through BitmapUtils. Returns null when
     * bmpPath is empty or decoding fails.
     */
    private Bitmap loadPhotoBitmap(PhotoModel photoModel) {
        Bitmap bitmap = null;
        // 先判断拍照页传过来的路径
        if (StringUtils.isNotEmpty(photoModel.getBmpPath())) {
            bitmap = BitmapUtils.decodeBitmap(photoModel.getBmpPath(), null, this, null, screenSize.x, true);
            if (bitmap == null) {
                Logger.e("photo is null, " + photoModel.getTitle() + "path=" + photoModel.getBmpPath());
            } else {
                Logger.e("photo is not null, "
                        + photoModel.getTitle() + ", path=" + photoModel.getBmpPath()
                        + ", width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight());
            }
        }
        return bitmap;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        Logger.e("onPageSelected i=" + i);
        // currentIndex is what every later camera, gallery and reset action works on, so it must
        // follow the selected page.
        currentIndex = i;
        PhotoModel photoModel = photoModels.get(i);
        setTitle(photoModel.getTitle());
        mTvDesc.setText(photoModel.getDesc());
        updateGalleryVisibility(photoModel);

        String imageUrl = PhotoPreviewActivity.getPhotoUrl(currentIndex,material);
        // The complete controls are shown when a local copy of the remote image exists or the page
        // has already passed; otherwise the controls follow the saved path.
        if (StringUtils.decodeLocalBitmap(imageUrl)==null&&	PhotoModel.STATUS_PASS != photoModel.getStatusType()){
            updateControlsForPath(photoModel.getBmpPath());
        }else {
            showCompleteControls();
        }

        String photoName   = photoModel.getPhotoName();
        String fieldkey = PhotoNameMapper.getInstance()
                .getMappedName(photoName);
        // This second check can only switch to the complete controls, and only for passed pages
        // that are missing from a non-empty field list while fast open is off.
        if (StringUtils.isNotEmpty(material.getFieldStringPinjie())
                && !material.getFieldStringPinjie().contains(";"+fieldkey+";")){

            Logger.e(i+"-----onPageSelected-----不在修正列表--showRestButton-----");

            if (!isFastOpen && PhotoModel.STATUS_PASS == photoModel.getStatusType()) {

                showCompleteControls();

            }
        }

         mTvPageIndex.setText(String.valueOf(currentIndex + 1));
        mTvPageTotal.setText("/" + photoModels.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to IDCardScanService.LocalBinder, so this connection only works with
        // that service.
        scanService = ((IDCardScanService.LocalBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * Page views come from a SoftReferenceObjectPool filled by PreviewItemViewFactory. destroyItem
     * returns them to the pool, and releasePool clears the pool when the activity is destroyed.
     * Each view is tagged "img_" + position so the refresh methods can find it.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        final PhotoPreviewDetailActivity activity = PhotoPreviewDetailActivity.this;

        /**
         * While this count is positive, getItemPosition reports POSITION_NONE and decrements it,
         * so that many pages are rebuilt on the next data change.
         */
        private int refreshCount = 0;
        /**
         * Overwritten by each instantiateItem call; destroyItem reads whatever value it holds at
         * that moment.
         */
        String imageOss = "";
        private SoftReferenceObjectPool<View> viewPool = new SoftReferenceObjectPool<View>(new PreviewItemViewFactory(this));

        public PhotoPagerAdapter() {
        }

        /**
         * A cache hit is shown immediately and hides the status icon; a miss decodes the photo off
         * the main thread.
         */
        public void loadImageInto(int position, ImageView imgPhoto, ImageView imgStatus) {
            Bitmap value = getBitmapCache(String.valueOf(position));
            if (value != null) {
                imgPhoto.setImageBitmap(value);
                imgStatus.setVisibility(View.GONE);
            } else {
                PhotoLoadTask loadTask = new PhotoLoadTask(position, imgPhoto, imgStatus);
                loadTask.execute(new Integer[]{position});
            }
        }

        @Override
        public int getCount() {
            return photoModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View detailView = null;
            try {
                // Any exception in this block is logged, and the method then returns whatever
                // detailView holds, possibly null.
                detailView = viewPool.borrowObject();
                final ImageView imgPhoto = (ImageView) detailView.findViewById(R.id.img_photo);
                ImageView imgStatus = (ImageView) detailView.findViewById(R.id.img_status);
                ImageView downloadButton = (ImageView) detailView
                        .findViewById(R.id.download_image);
                ImageView mWatermark = (ImageView)detailView.findViewById(R.id.photo_water);
                ImageView progressView = (ImageView) detailView.findViewById(R.id.download_image_progress);
                // Each call replaces downloadProgressDialog with a new dialog.
                initProgressDialog();
                if (material != null) {
                    imageOss = PhotoPreviewActivity.getPhotoUrl(position, material);
                }

                String photoName  = photoModels.get(position).getPhotoName();

                String fieldkey = PhotoNameMapper.getInstance().getMappedName(photoName);
                if (StringUtils.isNotEmpty(material.getFieldStringPinjie()) &&
                        material.getFieldStringPinjie().contains(";"+fieldkey+";")) {

                    if (StringUtils.isNotEmpty(imageOss) && imageOss != null) {
                        //本地没有
                        if (StringUtils.decodeLocalBitmap(imageOss)==null){
                            downloadButton.setVisibility(View.VISIBLE);
                        }
                        if (StringUtils.isNotEmpty(photoModels.get(position).getBmpPath())){
                            downloadButton.setVisibility(View.GONE);
                        }
                    } else {
                        downloadButton.setVisibility(View.GONE);
                    }
                } else {
                    downloadButton.setVisibility(View.GONE);
                    // Only the selected page changes the shared control bars, so neighbouring
                    // pages built off-screen leave them alone.
                    if (currentIndex==position) {
                        if (PhotoModel.STATUS_PASS!=photoModels.get(position).getStatusType()
                                &&!StringUtils.isNotEmpty(photoModels.get(position).getBmpPath())) {
                            showCameraControls();
                        }else {
                            showCompleteControls();
                        }
                    }
                }

                downloadButton.setOnClickListener(new PreviewDetailDownloadClickListener(this,position,imgPhoto,progressView,imgStatus,downloadButton));
                detailView.setTag("img_" + position);
                container.addView(detailView);
                Logger.e("-------加载之前根据url去判断本地有没有-imageUrl--"+imageOss);
                if (StringUtils.decodeLocalBitmap(imageOss)!=null){
                    Logger.e("-------加载之前发现本地已经有了--");
                    // A local copy of the remote image is shown directly and the download button
                    // is hidden; either way the watermark is shown.
                    downloadButton.setVisibility(View.INVISIBLE);
                    mWatermark.setVisibility(View.VISIBLE);
                    imgPhoto.setImageBitmap(StringUtils.decodeLocalBitmap(imageOss));
                }else {
                    // Clearing the image first stops a recycled pooled view from showing the
                    // previous page's image while the new one loads.
                    imgPhoto.setImageBitmap(null);
                    Logger.e("-------加载之前发现本地真的没有--");
                    loadImageInto(position, imgPhoto, imgStatus);
                    mWatermark.setVisibility(View.VISIBLE);
                }
            } catch(Exception e) {
                Logger.e(e, "");
            }
            Logger.e("instantiateItem position=" + position);
            return detailView;
        }

        @Override
        public int getItemPosition(Object object) {
            if(refreshCount > 0) {
                refreshCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            final ImageView imgPhoto = (ImageView) view.findViewById(R.id.img_photo);
            ImageView imgStatus = (ImageView) view.findViewById(R.id.img_status);
            ImageView downloadButton = (ImageView) view.findViewById(R.id.download_image);

            Logger.e("---destroyItem---现在是adapter里面-这个一个url是-------"+imageOss+"---position------"+position);
            if (StringUtils.isNotEmpty(imageOss) && imageOss != null) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                Logger.e("----destroyItem---地址空的所以按钮隐藏------");
                downloadButton.setVisibility(View.GONE);
            }

            imgPhoto.setImageBitmap(null);
            imgStatus.setImageDrawable(null);
            container.removeView(view);
            try {
                viewPool.returnObject(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.e("destroyItem position=" + position);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        public void releasePool() {
            viewPool.clear();
        }
    }

    /**
     * doInBackground decodes the page's saved photo off the main thread and caches it under the
     * page index. onPostExecute runs on the main thread and shows the bitmap; on null it shows the
     * template drawable and, in resubmit mode, the status icon.
     */
    @SuppressWarnings("unchecked")
    class PhotoLoadTask extends AsyncTask {
        private int position;
        private ImageView photoView;
        private ImageView statusView;

        PhotoLoadTask(int position, ImageView imgPhoto, ImageView imgStatus) {
            this.position = position;
            this.photoView = imgPhoto;
            this.statusView = imgStatus;
        }

        protected Bitmap loadBitmap(Integer... params) {
            PhotoModel photoModel = photoModels.get(params[0]);
            Bitmap bitmap = null;
            bitmap = loadPhotoBitmap(photoModel);
            if (bitmap != null) {
                // The key matches the one loadImageInto and resetPhoto use, so a later page build
                // finds this bitmap.
                String key = String.valueOf(params[0]);
                putBitmapCache(key, bitmap);
            }
            return bitmap;
        }

        @Override
        protected Object doInBackground(Object... params) {
            return loadBitmap((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onBitmapLoaded((Bitmap)result);
        }

        protected void onBitmapLoaded(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                photoView.setImageBitmap(result);
                statusView.setVisibility(View.GONE);
            } else {
                if (isResubmit) {
                    PhotoModel photoModel = photoModels.get(position);
                    statusView.setVisibility(View.VISIBLE);
                    if (PhotoModel.STATUS_PASS == photoModel
                            .getStatusType()) {
                        statusView.setImageDrawable(getResources().getDrawable(
                                R.drawable.pic_right2));
                    } else if (PhotoModel.STATUS_RESUMIT == photoModel
                            .getStatusType()) {
                        statusView.setImageDrawable(getResources().getDrawable(
                                R.drawable.pic_warning2));
                    }
                }
                photoView.setImageDrawable(getResources().getDrawable(
                        photoModels.get(position).getTemplatePhotoId()));
            }
        }
    }

    ProgressDialog downloadProgressDialog;
    /**
     * The dialog uses a spinner, can be cancelled, and has a cancel button handled by
     * CancelDownloadDialogListener; it is created here but not shown.
     */
    private void initProgressDialog() {
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        downloadProgressDialog.setMessage("正在下载图片");
        downloadProgressDialog.setIndeterminate(false);
        downloadProgressDialog.setCancelable(true);
        downloadProgressDialog.setButton("取消",new CancelDownloadDialogListener(this));

    }

    private void saveCameraBitmap(Intent data) {
        if (data != null) {
            // Only on the custom-save path does the camera return its bitmap in the "data" extra
            // instead of writing photoFile; it is re-encoded as JPEG at quality 100 into
            // photoFile.
            if (usesCustomCameraSave()) {
                Bitmap b = (Bitmap) data.getExtras().get("data");

                try {
                    FileOutputStream fos = new FileOutputStream(photoFile);
                    b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both fields are set when the activity object is constructed, before onCreate, from the
     * application context.
     */
    DeviceInfoModel deviceInfoModel = IApplication.getDeviceInfo(IApplication.getAppContext());
    String deviceModel = deviceInfoModel.getModel();
    /**
     * True only when the API level is above 22 and the model string contains "MI" with that exact
     * case. For example, API 22 always gives false, and a model containing only "mi" does not
     * match.
     */
    private boolean usesCustomCameraSave() {
        Log.d("xxx", "takePhoto: " + Build.VERSION.SDK_INT + "___deviceInfo__" + deviceModel + deviceModel.contains("MI"));
        return Build.VERSION.SDK_INT > 22 && deviceModel.contains("MI");
    }
}
