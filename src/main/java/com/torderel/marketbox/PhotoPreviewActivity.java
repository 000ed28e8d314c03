/*
 * Shows a merchant application's photos as a two-column grid of pooled preview tiles, each tile
 * backed by a PhotoModel from a repository chosen by the material's level. loadMaterial gets the
 * MaterialModel from MaterialStore or the intent and builds the tiles. A PhotoProcessTask then
 * resolves each photo's file path on a background thread, decodes and watermarks it, and posts
 * numbered messages that handleUiMessage applies on the main thread. Tapping a tile opens
 * PhotoPreviewDetailActivity with request code 1017; its result replaces the changed models and
 * reruns the task for just those. When the activity pauses or finishes, the edited model is
 * written back to MaterialStore or returned as the activity result.
 */
package com.torderel.marketbox;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.apply.MerchantInfoEntryActivity;
import com.torderel.marketbox.photo.PhotoSource;
import com.torderel.marketbox.photo.PhotoRepository;
import com.torderel.marketbox.photo.BasicPhotoRepository;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.PhotoModel;
import com.torderel.marketbox.model.PointModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.PhotoPreView;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.PhotoNameMapper;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.pool.impl.SoftReferenceObjectPool;

public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_first_column)
    LinearLayout mLlFirstColumn;
    @Bind(R.id.ll_econd_column)
    LinearLayout mLlSecondColumn;
    @Bind(R.id.tv_notice)
    TextView mTvNotice;
    /**
     * Supplies the ordered photo list; a model's index in getPhotos() is also its list position,
     * its tile slot and its getPhotoUrl index.
     */
    PhotoSource photoPresenter;
    private Handler handler;
    /**
     * Static, so it keeps the value from an earlier launch when a new intent carries no
     * "fromActivity" extra; it decides the title, the button label and where back navigation goes.
     */
    static String fromActivity = null;
    MaterialModel materialModel;
    private NextButton nextButton;
    private String extraText = "";

    private String merchantInfoKey;
    /**
     * The most recent background task, kept only so finish and onDestroy can cancel it.
     */
    private PhotoProcessTask loadTask;
    /**
     * Copied from the model once in loadMaterial; it switches both status computation and how
     * tiles without a bitmap are marked.
     */
    private boolean isResubmit;
    /**
     * Only ever set to true, in onClick, so once set it stays true for this activity instance and
     * is passed to every later detail screen.
     */
    private boolean fastOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);
        // Created before loadMaterial so that the handler exists before any task can post tile
        // updates to it.
        handler = new PhotoPreviewHandler(this);
        if (getIntent().getStringExtra("fromActivity") != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
        }
        loadMaterial();
    }

    private void loadMaterial() {
        if (fromActivity != null && "MaterialInfoModifyActivity".equals(fromActivity)) {
            setTitle(R.string.merchant_photo_info);
        } else {
            setTitle(R.string.photo_info);
        }
        // With a key, the model is loaded from and saved to MaterialStore. Without one, it comes
        // from the intent and is handed back through setResult in finish.
        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        if (StringUtils.isNotEmpty(merchantInfoKey)) {
            materialModel = MaterialStore.loadMaterial(merchantInfoKey);
        } else {
            materialModel = (MaterialModel) getIntent().getSerializableExtra("bundle_material_model");
        }

        // A missing model cannot be shown, so the screen closes right away; everything after this
        // point assumes materialModel is non-null.
        if (materialModel == null) {
            DialogUtil.showMessage(this, R.string.notice_data_null);
            finish();
            return;
        }
        isResubmit = materialModel.isReSubmit();
        if (isResubmit) {
            mTvNotice.setVisibility(View.VISIBLE);
        } else {
            mTvNotice.setVisibility(View.GONE);
        }
        // The same level test selects the index table in getPhotoUrl, so the two must stay in step
        // or tiles will be given another photo's URL.
        if ("2".equals(materialModel.getLevel())
                || "4".equals(materialModel.getLevel())) {
            photoPresenter = new PhotoRepository(this);
        } else {
            photoPresenter = new BasicPhotoRepository(this);
        }

        // The mobile number becomes the repository key, and downloadPhotos uses it again as the
        // cache-file prefix.
        photoPresenter.setCurrentKey(materialModel.getMobile());
        // Builds the tiles only; images and statuses arrive later through the background task.
        refreshPhotoViews();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new PhotoPreviewLayoutListener(this));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Runs before MerchantInfoEntryActivity.start so the model passed to it already
                // has the certificate fields reset.
                clearInvalidCertificates();
                if (fromActivity == null || !"MaterialInfoModifyActivity".equals(fromActivity)) {
                    MerchantInfoEntryActivity.start(this, materialModel);
                }
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearInvalidCertificates();
        if (fromActivity == null || !"MaterialInfoModifyActivity".equals(fromActivity)) {
            MerchantInfoEntryActivity.start(this, materialModel);
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The button is a view in the layout, not a menu item; this hook is just where its label
        // and listener get set, and the label depends on which screen launched this one.
        nextButton = (NextButton) findViewById(R.id.btn_next);
        if (fromActivity != null && "MaterialInfoModifyActivity".equals(fromActivity)) {
            nextButton.setText("完成");
        } else {
            nextButton.setText("下一步");
        }
        nextButton.setViewEnable(true);
        nextButton.setOnClickListener(new PhotoPreviewBackClickListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPause() {
        // In store mode the model is saved on each pause, after stale certificate data has been
        // cleared, so leaving the screen in any way keeps the latest edits.
        if (StringUtils.isNotEmpty(merchantInfoKey)) {
            clearInvalidCertificates();
            MaterialStore.saveMaterial(this, merchantInfoKey, materialModel);
        }
        super.onPause();
    }

    /*
     营业执照、组织机构代码证、税务登记证 处理商户二/三证合一
	 */
    private void clearInvalidCertificates() {
        // If the merchant is marked as one-certificate but no business-licence picture is held,
        // the flag, its code and all three certificate numbers are reset together so they cannot
        // contradict the photos.
        if (materialModel.getIsOneCertificate() != MaterialModel.IS_ONE_CERTIFICATE_NO) {
            if (materialModel.mPicHash == null || !materialModel.mPicHash.containsKey("BUSINESSLICENSE")) {
                materialModel.setIsOneCertificate(MaterialModel.IS_ONE_CERTIFICATE_NO);
                materialModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_NO);
                materialModel.setBusinessLiscenseNum("");
                materialModel.setOrganizationStructCode("");
                materialModel.setTaxRegisterNum("");
            }
        }
    }

    @Override
    public void finish() {
        if (!StringUtils.isNotEmpty(merchantInfoKey)) {
            saveResult();
        }
        // Cancelling with interruption stops the background task from posting more tile updates to
        // a closing screen.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.finish();
    }

    private void saveResult() {
        Intent intent = getIntent();
        // The same intent is reused as the result, so the caller gets back every extra it sent
        // plus the updated model.
        intent.putExtra("bundle_material_model", materialModel);
        Logger.e("0---相册列表界面----saveResult-------" + (materialModel != null ? materialModel.mPicHash : null));
        setResult(RESULT_OK, intent);
    }


    /**
     * Synchronized on the activity, as is updateViews, so that two tasks started close together
     * cannot interleave path updates with decoding.
     */
    private synchronized void processPhotos(final ArrayList<PhotoModel> models) {
        // Paths must be resolved before updateViews decodes them; statuses are recomputed only in
        // the resubmit flow.
        downloadPhotos(models);
        if (isResubmit) {
            updateStatusTypes(models);
        }
    }

    /**
     * For each photo it picks a path in this order: a local cache file, then a network image that
     * StringUtils already holds, and otherwise no path, in which case the picture is also removed
     * from the model.
     */
    private void downloadPhotos(ArrayList<PhotoModel> models) {
        // 按本地缓存文件或已缓存的网络图片更新每张照片的路径和来源
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < models.size(); i++) {
            String photoName = models.get(i).getPhotoName();
            String defaultFrom = getPhotoSource(photoName);
            // The name is built as separator, mobile, underscore, photo name and ".jpg"; for
            // mobile M and photo IDCARDPRE it is "/M_IDCARDPRE.jpg" inside the pictureCache/
            // subdirectory.
            sBuilder.append(File.separator);
            sBuilder.append(materialModel.getMobile());
            sBuilder.append("_");
            sBuilder.append(photoName);
            sBuilder.append(".jpg");
            Logger.e("---下载过原图现在更新列表---" + models.get(i).getBmpPath() + "---2222----" + models.get(i).getDesc() + "---3333---" + models.get(i).getStatusType());
            try {
                File jpgFile;
                jpgFile = new File(FileUtil2.getCacheSubDir(PhotoPreviewActivity.this, "pictureCache/").getPath(), sBuilder.toString());
                // The list position doubles as the getPhotoUrl index, which relies on
                // refreshPhotoViews having set it.
                String imageurl = getPhotoUrl(models.get(i).getListPosition(), materialModel);
                Logger.e("-----看一下下载的图片的URL---" + imageurl);
                String photoFrom = models.get(i).getPicSource();
                // A source of "3" is replaced by whatever source the model already stores for this
                // photo, which may be null for names getPhotoSource does not match.
                if ("3".equals(photoFrom)) {
                    photoFrom = defaultFrom;
                }
                setPhotoSource(photoName, photoFrom);
                Logger.e("---jpgFile.exists()---------" + jpgFile.exists() + "-----Util.getImage(imageurl)----" + StringUtils.getImage(imageurl));
                if (jpgFile.exists()) {
                    //更新BMPpath
                    models.get(i).setBmpPath(jpgFile.getPath());
                    materialModel.addPicPath(photoName, jpgFile.getPath());
                    Logger.e("图片名字=" + photoName + "   jpgFile.getPath()=" + jpgFile.getPath() + "//n");
                } else if (StringUtils.getImage(imageurl) != null) {
                    String fileName = StringUtils.getImageFileName(imageurl);
                    String path = StringUtils.getImageDir() + "/" + fileName;
                    models.get(i).setBmpPath(path);
                    materialModel.addPicPath(photoName, path);
                    Logger.e("图片名字=" + photoName + "   path=" + path + "//n");
                } else {
                    models.get(i).setBmpPath("");
                    materialModel.removePic(photoName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset at the end of every pass because the same builder is reused for each photo.
            sBuilder.setLength(0);
        }
    }

    /**
     * Writes the source into the model field tied to the photo name; the names are distinct, so at
     * most one setter runs and unknown names change nothing.
     */
    private void setPhotoSource(String photoName, String from) {
        Logger.e("photoName=" + photoName + "  对应图片来源= " + from);
        if (photoName.equals("IDCARDHAND")) {
            materialModel.setPicture1Source(from);
        }
        if (photoName.equals("ATDOORPHOTO")) {
            materialModel.setPicture2Source(from);
        }
        if (photoName.equals("PHOTOCASHER")) {
            materialModel.setPicture3Source(from);
        }
        if (photoName.equals("STOREPHOTO")) {
            materialModel.setPicture4Source(from);
        }
        if (photoName.equals("GOODSPHOTO")) {
            materialModel.setPicture5Source(from);
        }
        if (photoName.equals("OPENPERMITLICENCE")) {
            materialModel.setPicture6Source(from);
        }
        if (photoName.equals("GROUPPHOTO")) {
            materialModel.setPicture7Source(from);
        }
        if (photoName.equals("picture8")) {
            materialModel.setPicture8Source(from);
        }
        if (photoName.equals("picture9")) {
            materialModel.setPicture9Source(from);
        }
        if (photoName.equals("PHOTOMERCHATGROUP")) {
            materialModel.setUserMerchantPicSource(from);
        }
        if (photoName.equals("IDCARDPRE")) {
            materialModel.setLegalIdPositiveSource(from);
        }
        if (photoName.equals("IDCARDBAK")) {
            materialModel.setLegalIdNegativeSource(from);
        }
        if (photoName.equals("BUSINESSBANKCARD")) {
            materialModel.setBankCardPositiveSource(from);
        }
        if (photoName.equals("BUSINESSLICENSE")) {
            materialModel.setBusinessLicenseSource(from);
        }
        if (photoName.equals("ORGANIZATIONSTRUCTCODE")) {
            materialModel.setOrgCodeSource(from);
        }
        if (photoName.equals("TAXREGISTRATIONCERTIFICATE")) {
            materialModel.setTaxRegistrationSource(from);
        }
        if (photoName.equals("RENTAL")) {
            materialModel.setLeaseAgreementSource(from);
        }
    }

    /**
     * Reads back the source stored for a photo name, returning null when no branch matches.
     */
    private String getPhotoSource(String photoName) {
        String defaultFrom = null;
        if (photoName.equals("IDCARDHAND")) {
            defaultFrom = materialModel.getPicture1Source();
        }
        if (photoName.equals("ATDOORPHOTO")) {
            defaultFrom = materialModel.getPicture2Source();
        }
        if (photoName.equals("PHOTOCASHER")) {
            defaultFrom = materialModel.getPicture3Source();
        }
        if (photoName.equals("STOREPHOTO")) {
            defaultFrom = materialModel.getPicture4Source();
        }
        if (photoName.equals("GOODSPHOTO")) {
            defaultFrom = materialModel.getPicture5Source();
        }
        if (photoName.equals("OPENPERMITLICENCE")) {
            defaultFrom = materialModel.getPicture6Source();
        }
        if (photoName.equals("GROUPPHOTO")) {
            defaultFrom = materialModel.getPicture7Source();
        }
        //个人与商户合照
        if (photoName.equals("PHOTOMERCHATGROUP")) {
            defaultFrom = materialModel.getUserMerchantPicSource();
        }
        if (photoName.equals("IDCARDPRE")) {
            defaultFrom = materialModel.getLegalIdPositiveSource();
        }
        if (photoName.equals("IDCARDBAK")) {
            defaultFrom = materialModel.getLegalIdNegativeSource();
        }
        if (photoName.equals("BUSINESSBANKCARD")) {
            defaultFrom = materialModel.getBankCardPositiveSource();
        }
        if (photoName.equals("BUSINESSLICENSE")) {
            defaultFrom = materialModel.getBusinessLicenseSource();
        }
        if (photoName.equals("ORGANIZATIONSTRUCTCODE")) {
            defaultFrom = materialModel.getOrgCodeSource();
        }
        if (photoName.equals("TAXREGISTRATIONCERTIFICATE")) {
            defaultFrom = materialModel.getTaxRegistrationSource();
        }
        if (photoName.equals("RENTAL")) {
            defaultFrom = materialModel.getLeaseAgreementSource();
        }

        return defaultFrom;
    }


    /**
     * Called only when isResubmit is true. A photo listed in the model's field string is marked
     * for resubmission; a listed kind with an empty server URL is marked normal; every other photo
     * is marked passed.
     */
    private void updateStatusTypes(ArrayList<PhotoModel> models) {
        if (models == null) return;
        String fieldsString = materialModel.getFieldStringPinjie();
        if (StringUtils.isNotEmpty(fieldsString)) {
            Logger.e(fieldsString);
        }
        for (int i = 0; i < models.size(); i++) {
            String fieldPinjie = PhotoNameMapper.getInstance().getFieldName(models.get(i).getPhotoName());
            // The field string is semicolon-delimited and the name is wrapped in semicolons before
            // the search, so with ";a;b;" the field "b" matches but a field named "a;b" or a
            // partial name does not.
            if (StringUtils.isNotEmpty(fieldsString) && fieldsString.contains(";" + fieldPinjie + ";")) {
                Logger.e("------ 判断是否在修正列表中----在----" + models.get(i).getPhotoName());
                models.get(i).setStatusType(PhotoModel.STATUS_RESUMIT);
            } else if (models.get(i).getPhotoName().equals("BUSINESSLICENSE") && !StringUtils.isNotEmpty(materialModel.getBusinessLicenseUrl())) {
                Logger.e("-------营业执照不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("ORGANIZATIONSTRUCTCODE") && !StringUtils.isNotEmpty(materialModel.getOrganizationStructCodeUrl())) {
                Logger.e("-------组织机构不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("TAXREGISTRATIONCERTIFICATE") && !StringUtils.isNotEmpty(materialModel.getTaxRegistrationNumUrl())) {
                Logger.e("-------税务登记不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("OPENPERMITLICENCE") && !StringUtils.isNotEmpty(materialModel.getOpenPermitLicenceUrl())) {
                Logger.e("-------开户许可不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("RENTAL") && !StringUtils.isNotEmpty(materialModel.getRentAgreementUrl())) {
                Logger.e("-------租赁协议不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("PHOTOMERCHATGROUP") && !StringUtils.isNotEmpty(materialModel.getMerchantGroupPhotoUrl())) {
                Logger.e("-------与商户合照不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else if (models.get(i).getPhotoName().equals("GROUPPHOTO") && !StringUtils.isNotEmpty(materialModel.getGroupPhotoUrl())) {
                Logger.e("-------补充资料不在修正列表且url为空-----");
                models.get(i).setStatusType(PhotoModel.STATUS_NORMAL);
            } else {
                if (isResubmit) {
                    models.get(i).setStatusType(PhotoModel.STATUS_PASS);
                }
            }

        }
    }

    /**
     * 初始化照片
     */
    private void refreshPhotoViews() {
        // Clearing first empties both columns, which guarantees that child indexes start at zero
        // and that the positions recorded below are correct.
        clearPhotoViews();
        for (int i = 0; i < photoPresenter.getPhotos().size(); i++) {
            try {
                PhotoModel model = photoPresenter.getPhotos().get(i);
                PhotoPreView view = viewPool.borrowObject();
                view.setTag(model);
                view.setOnClickListener(this);
                PointModel pointModel = new PointModel();
                // Even indexes go to the first column and odd ones to the second, so index i lands
                // at column i % 2, row i / 2; for example index 5 is column 1, row 2.
                if (i % 2 == 0) {
                    mLlFirstColumn.addView(view);
                    pointModel.x = 0;
                    pointModel.y = mLlFirstColumn.getChildCount() - 1;
                } else {
                    mLlSecondColumn.addView(view);
                    pointModel.x = 1;
                    pointModel.y = mLlSecondColumn.getChildCount() - 1;
                }
                model.setViewPosition(pointModel);
                model.setListPosition(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Views come from PhotoPreViewFactory when the pool has no idle view; returned views are held
     * only softly, so the garbage collector may drop them under memory pressure. The field
     * initializer runs before onCreate, so the pool exists when refreshPhotoViews first borrows
     * from it.
     */
    private SoftReferenceObjectPool<PhotoPreView> viewPool = new SoftReferenceObjectPool<>(new PhotoPreViewFactory(this));

    private void clearPhotoViews() {
        // Each column's count is read once, and all its children are removed in one removeViews
        // call after being cleared and returned, so indexes do not shift during the loop.
        int num = mLlFirstColumn.getChildCount();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                try {
                    PhotoPreView view = (PhotoPreView) mLlFirstColumn.getChildAt(i);
                    view.clearImages();
                    viewPool.returnObject(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.e("itemPool NumActive:" + viewPool.getNumActive());
            Logger.e("itemPool NumIdle:" + viewPool.getNumIdle());
            mLlFirstColumn.removeViews(0, num);
        }
        num = mLlSecondColumn.getChildCount();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                try {
                    PhotoPreView view = (PhotoPreView) mLlSecondColumn.getChildAt(i);
                    view.clearImages();
                    viewPool.returnObject(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.e("itemPool NumActive:" + viewPool.getNumActive());
            Logger.e("itemPool NumIdle:" + viewPool.getNumIdle());
            mLlSecondColumn.removeViews(0, num);
        }
        Logger.e("mLlFirstColumn size=" + mLlFirstColumn.getChildCount());
        Logger.e("mLlSecondColumn size=" + mLlSecondColumn.getChildCount());
    }

    /**
     * 刷新所有照片状态
     */
    final void refreshAllViews() {
        // Looks each tile up by its recorded column and row; this assumes every model still has a
        // view at that position.
        for (PhotoModel photoModel : photoPresenter.getPhotos()) {
            getPhotoViewAt(photoModel.getViewPosition()).adjustPhotoHeight();
        }
    }

    private PhotoPreView getPhotoViewAt(PointModel pointModel) {
        // Column 0 is the first layout, and any other x selects the second.
        if (pointModel.x == 0) {
            return (PhotoPreView) mLlFirstColumn.getChildAt(pointModel.y);
        } else {
            return (PhotoPreView) mLlSecondColumn.getChildAt(pointModel.y);
        }
    }

    /**
     * Each call replaces loadTask, so finish and onDestroy can cancel only the newest task.
     */
    final void startProcessTask(ArrayList<PhotoModel> models) {
        loadTask = new PhotoProcessTask();
        // On old platforms execute is used directly. On newer ones a single-thread executor is
        // made for this one task, and shutdown lets the queued task run before the thread ends.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
            loadTask.execute(models);
        } else {
            LinkedBlockingQueue<Runnable> bq = new LinkedBlockingQueue<>();
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, bq);
            loadTask.executeOnExecutor(executor, models);
            executor.shutdown();
        }
    }

    private synchronized void updateViews(ArrayList<PhotoModel> models) {
        for (PhotoModel photoModel : models) {
            updateView(photoModel);
        }
    }

    /**
     * Runs on the background thread; all view changes are posted to the handler, and the only
     * direct view access is reading the tile's width for decoding.
     */
    private void updateView(PhotoModel model) {
        PointModel pointModel = model.getViewPosition();
        PhotoPreView view;
        if (pointModel.x == 0) {
            view = (PhotoPreView) mLlFirstColumn.getChildAt(pointModel.y);
        } else {
            view = (PhotoPreView) mLlSecondColumn.getChildAt(pointModel.y);
        }
        if (view != null) {
            int viewWidth = view.getPhotoViewWidth();
            // In the normal flow a missing photo just shows its template. When resubmitting, a
            // missing photo also gets a pass or resubmit badge from its status, and a normal
            // status gets no badge.
            if (!isResubmit) {
                //正常开通流程
                sendBitmapMessage(model, viewWidth);
            } else {
                //修改资料流程
                if (!sendBitmapMessage(model, viewWidth)) {
                    if (PhotoModel.STATUS_PASS == model.getStatusType()) {
                        Logger.e("---PhotoModel.STATUS_PASS-----照片通过----" + model.getListPosition());
                        Message.obtain(handler, 2, model.getListPosition(), -1).sendToTarget();
                    } else if (model.getStatusType() != PhotoModel.STATUS_NORMAL
                            && PhotoModel.STATUS_RESUMIT == model.getStatusType()) {
                        Message.obtain(handler, 3, model.getListPosition(), -1).sendToTarget();
                    }
                }
            }
            // The title message is sent for every tile that exists, whatever happened with the
            // image.
            Message.obtain(handler, 4, model.getListPosition(), -1).sendToTarget();
        }
    }

    /**
     * 加载照片并通知界面显示照片或模板图，返回是否加载到照片
     */
    private boolean sendBitmapMessage(PhotoModel model, int viewWidth) {
        boolean loaded = true;
        Bitmap bitmap = loadBitmap(model.getBmpPath(), viewWidth);
        if (bitmap != null) {
            // The bitmap travels in msg.obj, and arg1 carries the list position that
            // handleUiMessage uses to find the tile.
            Message.obtain(handler, 0, model.getListPosition(), -1, bitmap).sendToTarget();
        } else {
            Message.obtain(handler, 1, model.getListPosition(), -1).sendToTarget();
            loaded = false;
        }
        return loaded;
    }

    /**
     * 按宽度解码照片并加水印，内存不足时以一半宽度重试
     */
    private Bitmap loadBitmap(String path, int viewWidth) {
        // An empty or null path means no photo, so the caller falls back to the template
        // thumbnail.
        if (!StringUtils.isNotEmpty(path)) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapUtils.decodeBitmap(path, null, this, null, viewWidth, true);
        } catch (OutOfMemoryError e) {
            try {
                System.gc();
                Logger.i("OutOFMemory width-" + viewWidth);
                // The retry decodes at half the width, for example 240 instead of 480, which needs
                // about a quarter of the pixel memory.
                bitmap = BitmapUtils.decodeBitmap(path, null, this, null, viewWidth / 2, true);
            } catch (OutOfMemoryError e1) {
                Logger.e("添加水印内存溢出 " + path);
                return null;
            }
        }
        try {
            // Watermarking allocates again, so it has its own out-of-memory guard; either failure
            // shows the template instead.
            return BitmapUtils.addWatermark(this, bitmap);
        } catch (OutOfMemoryError e) {
            Logger.e("添加水印内存溢出 " + path);
            return null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending messages stops queued tile updates from running against views that
            // are about to be returned to the pool.
            handler.removeCallbacksAndMessages(null);
        }
        clearPhotoViews();
        if (viewPool != null) {
            viewPool.clear();
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1017 is the request code that onClick uses for the detail screen.
        if (1017 == requestCode && data != null) {
            Bundle b = data.getBundleExtra(Bundle.class.getSimpleName());
            // Keys in the sparse array are list positions, so each returned model replaces the
            // model at that index, and only those photos are reprocessed.
            SparseArray<PhotoModel> pictrueModels = b.getSparseParcelableArray("photo_index");
            if (pictrueModels != null && pictrueModels.size() > 0) {
                ArrayList<PhotoModel> uploadList = new ArrayList<>();
                for (int i = 0; i < pictrueModels.size(); i++) {
                    int k = pictrueModels.keyAt(i);
                    Logger.e("-----从相册详情页面返回过来的照片--------" + pictrueModels.get(k).getPhotoName() + "  图片地址是：" + pictrueModels.get(k).getBmpPath() + "  mPhotoPreviewHandler的key值是不是有问题？=" + k);
                    photoPresenter.getPhotos().set(k, pictrueModels.get(k));
                    uploadList.add(pictrueModels.get(k));
                    Logger.e("onActivityResult update model=" + pictrueModels.get(k).getTitle());
                }
                // Any earlier dialog is dismissed before a new one is shown; the new one is
                // dismissed in the task's onPostExecute, which AsyncTask does not call for a
                // cancelled task.
                dismissProgress();
                progressDialog = DialogUtil.showProgressDialog(this, getString(R.string.load_waiting), false);
                startProcessTask(uploadList);

            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof PhotoPreView) {
            ImageView imageView = ((PhotoPreView) view).getmImgPhoto();
            PhotoModel model = (PhotoModel) view.getTag();
            if ((fromActivity != null && StringUtils.isNotEmpty(fromActivity)) && "MerchantInfoEntryActivity".equals(fromActivity)) {
                //极速开通
                fastOpen = true;
                Logger.e("--------现在是极速开通---------");
            }
            Intent intent = new Intent(this, PhotoPreviewDetailActivity.class);
            intent.putExtra("photo_index", model.getListPosition());
            intent.putExtra("extra_key", photoPresenter.getCurrentKey());
            // The full photo list is sent along with the tapped index so the detail screen can
            // page through all of them and return any it changed.
            intent.putExtra("PhotoModel", photoPresenter.getPhotos());
            intent.putExtra("isResubmit", materialModel.isReSubmit());
            intent.putExtra("isFastOpen", fastOpen);
            intent.putExtra("bundle_material_model", materialModel);
            String url = PhotoPreviewActivity.getPhotoUrl(model.getListPosition(), materialModel);
            intent.putExtra("photo_url", url);

            Logger.e("----点击了照片资料列表里面的照片--现在是点击了第" + model.getListPosition() + "张----图片的本地地址是-------" + materialModel.getPicPath(model.getPhotoName()));
            // Below Jelly Bean a fade is used; on newer platforms the detail screen scales up from
            // the tapped thumbnail's bounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                startActivityForResult(intent, 1017);
                overridePendingTransition(R.anim.fade_in, 0);
            } else {
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(imageView, 0, 0, imageView.getWidth(), imageView.getHeight());
                startActivityForResult(intent, 1017, options.toBundle());
            }
        }
    }

    /**
     * Maps a list position to the server image URL for that slot. Levels "2" and "4" have slots 0
     * to 14; other levels have slots 0 to 5. A slot whose field is empty, or an index outside the
     * range, gives an empty string, which callers treat as having no network image.
     */
    public static String getPhotoUrl(int index, MaterialModel materialModel) {
        String imageUrl = "";

        Logger.e("-----当前使用的图片地址是-----http://img.merchant-app.example/img/");

        // Slots 0 to 3 mean the same in both tables; from slot 4 on the tables differ, for example
        // slot 4 is the merchant group photo here but the business licence for levels "2" and "4".
        if (!"2".equals(materialModel.getLevel()) && !"4".equals(materialModel.getLevel())) {
            if (index == 0) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardPosUrl()) && materialModel.getIdcardPosUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardPosUrl();
                    Logger.e("---个人的身份证正面getIdcardPosUrl--imageUrl-----------" + imageUrl);
                }
            } else if (1 == index) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardNegUrl()) && materialModel.getIdcardNegUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardNegUrl();
                }
            } else if (2 == index) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardOnHandUrl()) && materialModel.getIdcardOnHandUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardOnHandUrl();
                }
            } else if (3 == index) {
                if (StringUtils.isNotEmpty(materialModel.getBankCardUrl()) && materialModel.getBankCardUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getBankCardUrl();
                }
            } else if (4 == index) {
                if (StringUtils.isNotEmpty(materialModel.getMerchantGroupPhotoUrl()) && materialModel.getMerchantGroupPhotoUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getMerchantGroupPhotoUrl();
                }
            } else if (5 == index) {
                if (StringUtils.isNotEmpty(materialModel.getGroupPhotoUrl()) && materialModel.getGroupPhotoUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getGroupPhotoUrl();
                }
            }
        } else {
//            从URL中拿到图片的地址
            if (index == 0) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardPosUrl()) && materialModel.getIdcardPosUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardPosUrl();
                }
            } else if (1 == index) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardNegUrl()) && materialModel.getIdcardNegUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardNegUrl();
                }
            } else if (2 == index) {
                if (StringUtils.isNotEmpty(materialModel.getIdcardOnHandUrl()) && materialModel.getIdcardOnHandUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getIdcardOnHandUrl();
                }
            } else if (3 == index) {
                if (StringUtils.isNotEmpty(materialModel.getBankCardUrl()) && materialModel.getBankCardUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getBankCardUrl();
                }
            } else if (4 == index) {
                if (StringUtils.isNotEmpty(materialModel.getBusinessLicenseUrl()) && materialModel.getBusinessLicenseUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getBusinessLicenseUrl();
                }
            } else if (5 == index) {
                if (StringUtils.isNotEmpty(materialModel.getOrganizationStructCodeUrl()) && materialModel.getOrganizationStructCodeUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getOrganizationStructCodeUrl();
                }
            } else if (6 == index) {
                if (StringUtils.isNotEmpty(materialModel.getTaxRegistrationNumUrl()) && materialModel.getTaxRegistrationNumUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getTaxRegistrationNumUrl();
                }
            } else if (7 == index) {
                if (StringUtils.isNotEmpty(materialModel.getOpenPermitLicenceUrl()) && materialModel.getOpenPermitLicenceUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getOpenPermitLicenceUrl();
                }
            } else if (8 == index) {
                if (StringUtils.isNotEmpty(materialModel.getRentAgreementUrl()) && materialModel.getRentAgreementUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getRentAgreementUrl();
                }
            } else if (9 == index) {
                if (StringUtils.isNotEmpty(materialModel.getShopDoorUrl()) && materialModel.getShopDoorUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getShopDoorUrl();
                }
            } else if (10 == index) {
                if (StringUtils.isNotEmpty(materialModel.getShopWholeViewUrl()) && materialModel.getShopWholeViewUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getShopWholeViewUrl();
                }
            } else if (11 == index) {
                if (StringUtils.isNotEmpty(materialModel.getProductUrl()) && materialModel.getProductUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getProductUrl();
                }
            } else if (12 == index) {
                if (StringUtils.isNotEmpty(materialModel.getPosUrl()) && materialModel.getPosUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getPosUrl();
                }
            } else if (13 == index) {
                if (StringUtils.isNotEmpty(materialModel.getMerchantGroupPhotoUrl()) && materialModel.getMerchantGroupPhotoUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getMerchantGroupPhotoUrl();
                }
            } else if (14 == index) {
                if (StringUtils.isNotEmpty(materialModel.getGroupPhotoUrl()) && materialModel.getGroupPhotoUrl() != null) {
                    imageUrl = "http://img.merchant-app.example/img/" + materialModel.getGroupPhotoUrl();
                }
            }
        }
        Logger.e("--去获取图片url--" + imageUrl + "--传进来的position是多少------" + index);

        return imageUrl;
    }

    /**
     * Runs on the main thread for every message posted from the background task. arg1 is the list
     * position and indexes photoPresenter.getPhotos(), so it relies on refreshPhotoViews
     * having set each model's list position to its index. Codes: 0 bitmap in obj, 1 template
     * thumbnail, 2 passed, 3 resubmit, 4 title.
     */
    private void handleUiMessage(Message msg) {
        int listPosition = msg.arg1;
        // Positions are read afresh on each message, so a model swapped in by onActivityResult is
        // found through the same index.
        PhotoModel model = photoPresenter.getPhotos().get(listPosition);
        PhotoPreView view = getPhotoViewAt(model.getViewPosition());
        switch (msg.what) {
            case 0:
                String photoUrl = getPhotoUrl(model.getListPosition(), materialModel);
                Logger.e("------接收到了--REQUEST_SET_BITMAP---设置图片看看本地有没有-----" + photoUrl);
                Bitmap bitmap;
                // A network image that StringUtils already holds wins over the decoded bitmap, and
                // the model's path is moved to it so later decodes use that file.
                if (StringUtils.getImage(photoUrl) != null) {
                    String fileName = StringUtils.getImageFileName(photoUrl);
                    String path = StringUtils.getImageDir() + "/" + fileName;
                    model.setBmpPath(path);
                    bitmap = StringUtils.getImage(photoUrl);
                } else {
                    bitmap = (Bitmap) msg.obj;
                }
                view.setImageBitmap(bitmap);
                view.setPhotoStatusInvisible();
                break;
            case 1:
                Logger.e("------接收到了--REQUEST_SET_DRAWABLE---我要改变图片啊-----");
                Drawable drawable = getResources().getDrawable(model.getTemplateThumbNailId());
                view.setTemplateDrawable(drawable);
                break;
            case 4:
                view.setDesciption(model.getTitle());
                break;
            case 2:
                Logger.e("------接收到了--REQUEST_SET_STATUS_PASS---我要改变图片啊-----");
                view.setPhotoStatusPass();
                break;
            case 3:
                String urlBC = getPhotoUrl(model.getListPosition(), materialModel);
                Logger.e("------接收到了--REQUEST_SET_STATUS_RESUBMIT---我要改变图片啊-----" + urlBC);
                // A resubmit tile that already has a held network image shows that image with no
                // badge; otherwise it shows the resubmit badge.
                if (urlBC != null && StringUtils.isNotEmpty(urlBC)) {
                    if (StringUtils.getImage(urlBC) != null) {
                        view.setImageUrlBitmap(StringUtils.getImage(urlBC));
                        view.setPhotoStatusInvisible();
                    } else {
                        view.setPhotoStatusResubmit();
                    }
                } else {
                    view.setPhotoStatusResubmit();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Work runs in doInBackground through processInBackground, and the result string is always
     * null.
     */
    private class PhotoProcessTask extends AsyncTask<ArrayList<PhotoModel>, Void, String> {
        @Override
        protected String doInBackground(ArrayList<PhotoModel>... models) {
            processInBackground(models);
            return null;
        }

        @Override
        protected void onPostExecute(String str) {
            finishProcessing(str);
        }

        protected String processInBackground(ArrayList<PhotoModel>... models) {
            processPhotos(models[0]);
            updateViews(models[0]);
            return null;
        }

        /**
         * Runs on the main thread after the task completes normally and closes the dialog shown by
         * onActivityResult.
         */
        protected void finishProcessing(String str) {
            super.onPostExecute(str);
            dismissProgress();
        }
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class PhotoPreviewHandler extends Handler {
        private WeakReference<PhotoPreviewActivity> activityRef;

        public PhotoPreviewHandler(PhotoPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().handleUiMessage(msg);
            }
        }
    }


}
