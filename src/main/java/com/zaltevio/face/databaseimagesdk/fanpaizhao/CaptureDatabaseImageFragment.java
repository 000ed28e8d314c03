/*
 * Shows a camera preview under a skeleton overlay and takes a picture when the button is tapped.
 * It crops the picture to the overlay, checks it for a face, and hands the JPEG to a listener. The
 * tap handler stores the overlay and preview geometry in shared int fields before asking
 * PhotoModule to capture, and onPictureTaken later reads those fields in cutIdcardImage.
 * setupCamera runs inside onCreateView, because it needs the inflated rootView to find the
 * preview. Results reach the listener through the handler, so they run on that handler's thread.
 */
package com.zaltevio.face.databaseimagesdk.fanpaizhao;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.CameraManager;
import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.face.utilities.algorithms.DetectedRect;
import com.zaltevio.face.utilities.algorithms.FaceDetectionUtil;
import com.zaltevio.face.utilities.datatype.AccessInfo;
import com.zaltevio.face.utilities.utils.ImageUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

import java.util.List;

@Instrumented
public class CaptureDatabaseImageFragment extends Fragment implements
    View.OnTouchListener, CameraManager.CameraPictureCallback {

  public final static String TAG = CaptureDatabaseImageFragment.class.getSimpleName();

  public static final int CAPTURE_MODE_IDCARD_FRONT = 0;
  public static final int CAPTURE_MODE_IDCARD_BACK = 1;

  OnDatabaseImageCapturedEventListener listener;
  PhotoModule photoModule;
  private AccessInfo accessInfo;
  private String packageName;
  ImageView idcardSkeletonView;
  private View rootView;
  View previewView;
  private ImageButton takePictureButton;
  /**
   * CAPTURE_MODE_IDCARD_BACK selects the back hint and skeleton drawable; any other value gets the
   * front ones.
   */
  private int captureMode = CAPTURE_MODE_IDCARD_FRONT;
  private Activity activity;
  /**
   * The thread on which listener callbacks run. The shorter newInstance builds a handler on the
   * activity's main looper.
   */
  private Handler handler;

  /**
   * Geometry recorded at the shutter tap. The skeleton bounds come from idcardSkeletonView and the
   * preview size from PhotoModule. The crop box is a previewWidth by previewHeight rectangle
   * centred on previewView. All of these must be set before the picture reaches cutIdcardImage.
   */
  int skeletonLeft,
      skeletonRight,
      skeletonTop,
      skeletonBottom,
      cropLeft,
      cropRight,
      cropTop,
      cropBottom,
      previewWidth,
      previewHeight;

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Triggers autofocus on any touch. It returns false, so the event is not consumed and other
    // handlers still receive it.
    photoModule.autoFocus();
    return false;
  }

  public static CaptureDatabaseImageFragment newInstance(Activity activity, AccessInfo info,
                                                         OnDatabaseImageCapturedEventListener listener,
                                                         int captureMode) {
    // Posting to the main looper means the listener is called on the UI thread.
    return newInstance(activity, info, listener, captureMode, new Handler(activity.getMainLooper()));
  }

  public static CaptureDatabaseImageFragment newInstance(Activity activity, AccessInfo info,
                                                         OnDatabaseImageCapturedEventListener listener,
                                                         int captureMode, Handler handler) {
    CaptureDatabaseImageFragment captureDatabaseImageFragment = new CaptureDatabaseImageFragment();
    captureDatabaseImageFragment.handler = handler;
    // Each fragment gets its own PhotoModule. The other collaborators are stored directly on the
    // new instance.
    captureDatabaseImageFragment.photoModule = new PhotoModule();
    captureDatabaseImageFragment.activity = activity;
    captureDatabaseImageFragment.packageName = activity.getPackageName();
    captureDatabaseImageFragment.listener = listener;
    captureDatabaseImageFragment.accessInfo = info;
    captureDatabaseImageFragment.captureMode = captureMode;
    return captureDatabaseImageFragment;
  }

  public CaptureDatabaseImageFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void setupCamera() {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    int count = Camera.getNumberOfCameras();
    for (int i = 0; i < count; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      // Each back-facing camera overwrites these extras, so the last back camera found is the one
      // written to CAMERA_FACING. With no back camera, nothing is written.
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        activity.getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);
        activity.getIntent().putExtra("max-picture-size", 1920);
        activity.getIntent().putExtra("target-preview-ratio", 1.77f);
      }
    }

    // Resource ids are looked up by name in the host package at run time, so the layout must
    // define yitu_face_cameraPreviewView.
    int id = ResourceGetter.getResourceIdByName(
        packageName,
        "id",
        "yitu_face_cameraPreviewView"
    );
    previewView = rootView.findViewById(id);
    // PhotoModule is bound to the preview view before onStart. This fragment is registered as the
    // picture callback, so onPictureTaken receives each shot.
    photoModule.init(activity, previewView);

    photoModule.setPlaneMode(true, false);
    photoModule.onStart();
    photoModule.setShutterRawDataCallback(this);
  }

  @Override
  public void onResume() {
    VdsAgent.onFragmentResume(this);
    super.onResume();
    photoModule.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    int contentId = ResourceGetter.getResourceIdByName(
            packageName,
            "layout",
            "yitu_database_image_fanpai"
    );
    // rootView must exist before setupCamera, which searches it for the preview view.
    rootView = inflater.inflate(contentId, container, false);

    int takePictureButtonId = ResourceGetter.getResourceIdByName(
        packageName,
        "id",
        "yitu_face_takePictureButton"
    );

    takePictureButton = (ImageButton) rootView.findViewById(takePictureButtonId);

    takePictureButton.setOnClickListener(takePictureClickListener);

    int idcardSkeletonId = ResourceGetter.getResourceIdByName(
        packageName,
        "id",
        "yitu_face_idcardSkeletonImageView"
    );
    idcardSkeletonView = (ImageView) rootView.findViewById(idcardSkeletonId);
    // Called only after idcardSkeletonView is found, so the mode-specific drawable below is set on
    // a live view.
    setupCamera();

    //Set hint text and idcard skeleton drawable by capture mode
    if (captureMode == CAPTURE_MODE_IDCARD_BACK) {
      int hintTextViewId = ResourceGetter.getResourceIdByName(packageName, "id",
          "yitu_face_hintTextView");
      TextView hintTextView = (TextView) rootView.findViewById(hintTextViewId);
      hintTextView.setText(ResourceGetter.getResourceIdByName(packageName, "string",
          "yitu_face_database_image_hint_back"));

      int idcardSkeletonDrawableId = ResourceGetter.getResourceIdByName(packageName, "drawable",
          "yitu_face_idcard_shade_skeleton_minimum1");
      idcardSkeletonView.setImageResource(idcardSkeletonDrawableId);
    } else {
      int hintTextViewId = ResourceGetter.getResourceIdByName(packageName, "id",
          "yitu_face_hintTextView");
      TextView hintTextView = (TextView) rootView.findViewById(hintTextViewId);
      hintTextView.setText(ResourceGetter.getResourceIdByName(packageName, "string",
          "yitu_face_database_image_hint_front"));

      int idcardSkeletonDrawableId = ResourceGetter.getResourceIdByName(packageName, "drawable",
          "yitu_face_idcard_shade_skeleton_minimum2");
      idcardSkeletonView.setImageResource(idcardSkeletonDrawableId);
    }

    return rootView;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onDetach() {
    super.onDetach();

    photoModule.onDestory();
  }

  public Bitmap cutIdcardImage(Bitmap originImageBitmap) {
    int width = originImageBitmap.getWidth();
    int height = originImageBitmap.getHeight();

    // Maps the skeleton's screen box onto the picture with the axes swapped. The picture's x comes
    // from the skeleton's vertical offset in the crop box over previewHeight. Its y comes from the
    // gap between the crop box's right edge and the skeleton's right edge over previewWidth.
    // Example: a 1920x1080 picture with a 1080x1920 preview, cropTop 0 and skeletonTop 480 gives
    // startX 480; cropRight 1080 and skeletonRight 980 give startY 100. A skeleton 960 tall and
    // 880 wide then yields a 960x880 crop.
    double startXRatio = (double) (skeletonTop - cropTop) / previewHeight;
    int startX = (int) (width * startXRatio);

    double startYRatio = (double) (cropRight - skeletonRight) / previewWidth;
    int startY = (int) (height * startYRatio);

    int newWidth = (int) ((double) width * (skeletonBottom - skeletonTop) / previewHeight);

    int newHeight = (int) ((double) height * (skeletonRight - skeletonLeft) / previewWidth);

    return Bitmap.createBitmap(originImageBitmap, startX, startY, newWidth, newHeight);
  }

  @Override
  public void onPictureTaken(byte[] bytes, CameraManager.CameraProxy camera) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // RGB_565 stores two bytes per pixel instead of four, which halves the memory of the decoded
    // bitmap.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

    bitmap = cutIdcardImage(bitmap);
    //Scale wide images down to a width of 1920
    int w = bitmap.getWidth();
    int h = bitmap.getHeight();
    // Widths up to 1925 are kept. Wider pictures scale to 1920 at the same ratio: for example,
    // 2400x1350 gives s = 0.8 and h = 1080.
    if (w > 1925) {
      float s = 1920.0f / (float) w;
      w = 1920;
      //to even
      h = (int) (s * (float) h);
      if (1 == (h & 1)) {
        --h;
      }
      bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    int imageWidth = bitmap.getWidth();
    int imageHeight = bitmap.getHeight();
    List<DetectedRect> faceInfos;
    // Both sides are made even: a 1923x1081 bitmap is passed to getSubBitmap as 1922x1080. The
    // bitmap is replaced only when a side actually changed.
    if (1 == (imageHeight & 1)) {
      imageHeight -= 1;
    }
    if (1 == (imageWidth & 1)) {
      imageWidth -= 1;
    }
    if (imageHeight != bitmap.getHeight() || imageWidth != bitmap.getWidth()) {
      bitmap = ImageUtil.getSubBitmap(bitmap, imageWidth, imageHeight);
    }
    // Only the first detected rectangle is checked below.
    faceInfos = FaceDetectionUtil.DetectAndroid(bitmap);
    boolean face_good = true;


    // The mode we use here is if the face image is not big enough or there is no face from the captured picture,
    // it should be rejected.
    if (!faceInfos.isEmpty()) {
      DetectedRect info = faceInfos.get(0);
      //Reject a face lying entirely in the left half of the image
      if (2 * info.rect.right < bitmap.getWidth()) {
        face_good = false;
      }
      else {
        // The face fails if either side is under 140 pixels, for example 150x139.
        if (info.rect.width() < 140 || info.rect.height() < 140) {
          LogUtil.e(TAG, "should bigger than 140");
          LogUtil.e(TAG, "Current size: " + info.rect.width() + " * " + info.rect.height());
          face_good = false;
        }
      }
    } else {
      LogUtil.w(TAG, "no face on image");
      face_good = false;
    }

    // The JPEG is encoded at quality 80 whether or not the face passed, so the listener receives
    // image bytes in every case.
    final byte[] bytesFinal = ImageUtil.convertBitmapToJPEGByteArray(bitmap, 80);
    final List<DetectedRect> detectedRectsFinal = faceInfos;
    final boolean faceGoodFinal = face_good;
    handler.post(new Runnable() {
      @Override
      public void run() {
        // faceGoodFinal is true only when the list has an entry, so get(0) is reached only then. A
        // rejected picture passes null instead.
        listener.OnDatabaseImageCaptured(bytesFinal, faceGoodFinal ? detectedRectsFinal.get(0) : null);
      }
    });
  }

  @Override
  public void onStop() {
    super.onStop();
    if (null != photoModule) {
      photoModule.onStop();
    }
  }

  @Override
  public void onPause() {
    VdsAgent.onFragmentPause(this);
    super.onPause();
    if (null != photoModule) {
      photoModule.onPause();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }

  /**
   * Records the geometry before capturing, so cutIdcardImage works with the layout as it was at
   * the moment of the tap.
   */
  private View.OnClickListener takePictureClickListener = new View.OnClickListener() {
    @Override
    @Instrumented
    public void onClick(View view) {
      VdsAgent.onClick(this, view);
      // getLeft, getTop, getRight and getBottom give positions relative to each view's parent.
      skeletonBottom = idcardSkeletonView.getBottom();
      skeletonLeft = idcardSkeletonView.getLeft();
      skeletonRight = idcardSkeletonView.getRight();
      skeletonTop = idcardSkeletonView.getTop();
      Point previewSize = photoModule.getPreviewSize();
      previewWidth = previewSize.x;
      previewHeight = previewSize.y;

      int previewCenterX = (previewView.getLeft() + previewView.getRight()) / 2;
      int previewCenterY = (previewView.getTop() + previewView.getBottom()) / 2;

      // Example: previewView spans 0 to 1080 across and 0 to 2000 down, with a 1080x1920 preview.
      // The centre is then (540, 1000), giving cropLeft 0, cropRight 1080, cropTop 40 and
      // cropBottom 1960.
      cropLeft = previewCenterX - previewWidth / 2;
      cropRight = previewCenterX + previewWidth / 2;
      cropTop = previewCenterY - previewHeight / 2;
      cropBottom = previewCenterY + previewHeight / 2;

      // Capture starts only after every geometry field is written. The picture comes back through
      // the callback registered in setupCamera.
      photoModule.captureWithCallBack(false);
    }
  };
}
