/*
 * Turns a camera picture into a database face image and uploads it. onPictureTaken rotates the
 * JPEG by its Exif orientation and the image type, then hands the bitmap to the capture listener.
 * It then starts CropUploadTask in the background. That task crops type-3 images to the on-screen
 * face-skeleton area and requires exactly one detected face of at least 200×200 pixels. If that
 * check passes, it uploads the image with the user info and the device's Android ID. onPostExecute
 * reports success, refusal or failure to both the fragment and resultListener. setUserInfo and
 * setDatabaseImageType must be called before the picture arrives.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.camerasdk.utils.ExifUtil;
import com.zaltevio.camerasdk.utils.FrameCaptureEventListener;
import com.zaltevio.face.databaseimagesdk.upload.DatabaseImageUploaderImpl;
import com.zaltevio.face.utilities.algorithms.DetectedRect;
import com.zaltevio.face.utilities.algorithms.FaceDetectionUtil;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.ImageUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

import java.util.List;

public class DatabaseImageUploadManager implements Camera.AutoFocusCallback,
        CameraManager.CameraPictureCallback, FrameCaptureEventListener {
    private OnUploadResultListener resultListener;

    private Fragment fragment;

    /**
     * Holds only the most recently started task; cancelUploadTask acts on this one.
     */
    private AsyncTask uploadTask;

    private String userId = null;
    private UserInfo userInfo;

    private static String TAG = "DBImageUploadManager";

    private byte[] imageData;
    /**
     * Value 2 adds an extra -90° rotation, value 3 enables cropping to the skeleton area, and any
     * other value leaves the picture whole.
     */
    private int databaseImageType;

    /**
     * Enlarges the skeleton area by 20% on each axis before it is used as the crop.
     */
    private float faceAreaScale = 1.2f;
    /**
     * Computed lazily on the first type-3 crop and then reused for every later picture, so layout
     * changes after that point are not picked up.
     */
    private RectF cropRatio;

    private ProgressBar uploadProgressView;

    /**
     * Static, so each CropUploadTask constructor overwrites it for all managers.
     */
    private static int compressQuality = 100;


    /**
     * The fragment must also implement OnUploadResultListener, because onPostExecute casts it to
     * that type.
     */
    public DatabaseImageUploadManager(Fragment fragment, String userId, OnUploadResultListener resultListener, OnCaptureIDCardEventListener captureListener) {
        this.fragment = fragment;
        this.resultListener = resultListener;
        this.captureListener = captureListener;
        this.userId = userId;
    }

    @Override
    public boolean handleImageCallback(final byte[] data, CameraManager.CameraProxy camera, ImageView imageView, ImageView resultImageView) {
        Log.i(TAG, "in handleImageCallback(final byte[] data,...)...");
        // Consumes the callback without processing the data.
        return true;
    }

    @Override
    public boolean handleImageCallback(Bitmap bitmap, ImageView imageView, ImageView resultImageView) {
        Log.i(TAG, "in handleImageCallback()...");
        return true;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.i(TAG, "onAutoFocus..." + success);
        Log.i(TAG, "onAutoFocus done");
    }

    @Override
    public void onPictureTaken(byte[] data, CameraManager.CameraProxy camera) {
        LogUtil.i(TAG, "onPictureTaken...");
        float rotateDegree = 0;
        switch (databaseImageType) {
            case 2:
                rotateDegree = -90;
                break;
            default:
                break;
        }

        int orientation = ExifUtil.getOrientation(ExifUtil.getExif(data));
        Bitmap bmp = ImageUtil.convertByteArrayToBitmap(data, camera.getCamera());
        // Adding 720 keeps the value non-negative before the modulo; for example, type 2 with Exif
        // 0 gives (-90-90-0+720)%360 = 180, and the default type with Exif 90 gives 180.
        Bitmap bitmap = ImageUtil.getRotateBitmap(bmp, (rotateDegree - 90 - orientation + 2 * 360) % 360);

        // The listener first receives the full rotated image on the calling thread, and later the
        // cropped one.
        captureListener.onCaptured(bitmap);

        // start a crop and upload task
        uploadTask = new CropUploadTask(bitmap, compressQuality);
        // executeOnExecutor exists from API 11; the thread pool lets this upload run alongside
        // other AsyncTasks instead of queueing serially.
        if (Build.VERSION.SDK_INT >= 11) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            uploadTask.execute();
        }

        LogUtil.i(TAG, "onPictureTaken done");
    }

    /**
     * Returns the crop as fractions of the preview size. For example, a skeleton 500 wide in a
     * 1000-wide preview gives 0.5×1.2 = 0.6, so left 0.2 and right 0.8. Vertically, a skeleton at
     * top 200 with height 400 in a 1200-high preview centres at 0.333 with height ratio 0.4, so
     * top ≈0.133 and bottom ≈0.533. Every edge is clamped to 0–1.
     */
    private RectF calculateCropRect() {
        RectF faceAreaRatio = new RectF();

        String packageName = fragment.getActivity().getPackageName();
        int faceSkeletonLayoutResourceID = ResourceGetter.getResourceIdByName(
                packageName, "id", "yitu_face_faceSkeletonImageLayout");
        View faceSkeletonLayout = fragment.getActivity().findViewById(faceSkeletonLayoutResourceID);
        int cameraPreviewViewResourceID = ResourceGetter.getResourceIdByName(packageName, "id", "yitu_face_cameraPreviewView");
        View cameraPreviewView = fragment.getActivity().findViewById(cameraPreviewViewResourceID);

        Float faceArewWidthRatio = (float) faceSkeletonLayout.getWidth() / cameraPreviewView.getWidth() * faceAreaScale;
        Float faceArewHeightRatio = (float) faceSkeletonLayout.getHeight() / cameraPreviewView.getHeight() * faceAreaScale;
        // getHeight()/2 is integer division, so the centre is rounded down to a whole pixel before
        // the ratio is taken.
        Float centerPointRatio = (float) (faceSkeletonLayout.getTop() + faceSkeletonLayout.getHeight() / 2) / cameraPreviewView.getHeight();
        faceAreaRatio.left = Math.max((1f - faceArewWidthRatio) / 2f, 0f);
        faceAreaRatio.right = Math.min((1f + faceArewWidthRatio) / 2f, 1f);
        faceAreaRatio.top = Math.max(centerPointRatio - faceArewHeightRatio / 2f, 0f);
        faceAreaRatio.bottom = Math.min(centerPointRatio + faceArewHeightRatio / 2f, 1f);

        Rect viewRect = new Rect();
        faceSkeletonLayout.getDrawingRect(viewRect);
        Log.i(TAG, "skeleton layout size: " + viewRect);
        cameraPreviewView.getDrawingRect(viewRect);
        Log.i(TAG, "preview view size: " + viewRect);
        Log.i(TAG, "face area ratio percent: " + faceAreaRatio);

        return faceAreaRatio;
    }

    /**
     * Returns true whenever any task was ever started, even one that has already finished;
     * cancel(true) may interrupt a running upload.
     */
    public boolean cancelUploadTask() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            return true;
        } else
            return false;
    }

    private class CropUploadTask extends AsyncTask<Void, Integer, Pair<Boolean, String>> {
        private Bitmap bitmap;

        public CropUploadTask(Bitmap bitmap, int quality) {
            this.bitmap = bitmap;
            compressQuality = quality;
        }

        @Override
        protected Pair<Boolean, String> doInBackground(Void... args) {
            Log.i(TAG, "crop image to display area");
            Bitmap cropedBitmap;
            Rect cropRect = new Rect();
            // Only type 3 reads the Activity's views via calculateCropRect, and it does so from
            // this worker thread on the first crop.
            if (databaseImageType == 3) {
                if (cropRatio == null) {
                    cropRatio = calculateCropRect();
                }
                cropRect.left = (int) (bitmap.getWidth() * cropRatio.left);
                cropRect.top = (int) (bitmap.getHeight() * cropRatio.top);
                // The width and height are rounded down to even pixel counts; for example,
                // 1080×0.551 = 595.08 becomes 595, then 594.
                cropRect.right = (int) (bitmap.getWidth() * cropRatio.width()) / 2 * 2 + cropRect.left;
                cropRect.bottom = (int) (bitmap.getHeight() * cropRatio.height()) / 2 * 2 + cropRect.top;
                cropedBitmap = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
            } else {
                cropedBitmap = bitmap;
                cropRect = new Rect(0, 0, cropedBitmap.getWidth(), cropedBitmap.getHeight());
            }

            // Drops the task's reference to the full-size bitmap once it has been cropped.
            bitmap = null;

            Log.i(TAG, "display image crop rect: " + cropRect);
            // Runs on the worker thread, not the UI thread.
            captureListener.onCaptured(cropedBitmap);

            Log.i(TAG, "TODO: illumination test");

            Log.i(TAG, "detect face on display image...");
            List<DetectedRect> faceList = FaceDetectionUtil.DetectAndroid(cropedBitmap);
            Log.i(TAG, "detect face on display image...find " + faceList.size() + " faces");

            Pair<Boolean, String> result;
            // Only a single face is accepted; more than one or none produces a refusal with a
            // message.
            if (faceList.size() > 1) {
                result = new Pair<Boolean, String>(false, "上传图像中有多张人脸");
            } else if (faceList.size() == 0) {
                result = new Pair<Boolean, String>(false, "上传图像中没有检测到人脸");
            } else {
                DetectedRect face = faceList.get(0);
                Log.i(TAG, "detect face on display image...face size: " + face.rect + ", score: " + face.score);
                // The 200-pixel minimum is measured in the cropped bitmap's pixels.
                if (face.rect.width() >= 200 && face.rect.height() >= 200) {
                    Log.i(TAG, "find a suitable face, uploading...");

                    String androidId = Settings.Secure.getString(fragment.getActivity().getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    int responseCode = 0;
                    String message = null;
                    try {
                        // Sends the cropped bitmap as JPEG at quality 80 with the userInfo set
                        // earlier; the Android ID is passed to the uploader.
                        responseCode = new DatabaseImageUploaderImpl(androidId).UploadUserImage(userInfo, 3,
                                ImageUtil.convertBitmapToJPEGByteArray(cropedBitmap, 80));
                        message = "上传成功";
                    } catch (Exception e) {
                        message = e.toString();
                        // A null first element marks an exception, which onPostExecute treats as a
                        // failure rather than a refusal.
                        return new Pair<Boolean, String>(null, message);
                    }
                    // Only response code 0 counts as success; any other code becomes a refusal.
                    result = new Pair<Boolean, String>(responseCode == 0, message);
                } else {
                    result = new Pair<Boolean, String>(false, "上传图像中的人脸太小");
                }
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (uploadProgressView != null) {
                uploadProgressView.setProgress(progress[2]);
            }
        }

        @Override
        protected void onPostExecute(Pair<Boolean, String> result) {
            // The three states map as follows: null calls onUploadFail, true calls
            // onUploadSuccess, false calls onUploadRefused.
            Boolean uploadResult = result.first;
            String message = result.second;
            Log.i(TAG, "database image upload message: " + message);
            if (uploadResult == null) {
                ((OnUploadResultListener) fragment).onUploadFail();
                resultListener.onUploadFail();
            } else {
                if (uploadResult) {
                    // The success and refusal callbacks are skipped when the fragment is no longer
                    // attached.
                    if (fragment.isAdded()) {
                        ((OnUploadResultListener) fragment).onUploadSuccess();
                        resultListener.onUploadSuccess();
                    }
                    Log.i(TAG, "upload database image success");
                } else {
                    if (fragment.isAdded()) {
                        ((OnUploadResultListener) fragment).onUploadRefused();
                        resultListener.onUploadRefused();
                    }
                    Log.i(TAG, "upload database image failed");
                }
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// Listener definitions section
    /////////////////////////////////////////////////////////////////////////////////////////

    private OnCaptureIDCardEventListener captureListener;

    public interface OnCaptureIDCardEventListener {
        public void onCaptured(Bitmap bitmap);
    }

    /////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////// setter & getter section
    /////////////////////////////////////////////////////////////////////////////////////


    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUploadProgressView(ProgressBar uploadProgressView) {
        this.uploadProgressView = uploadProgressView;
    }

    /**
     * Read when the picture is taken and again in the background task, so set it before capturing.
     */
    public void setDatabaseImageType(int databaseImageType) {
        this.databaseImageType = databaseImageType;
    }
}
