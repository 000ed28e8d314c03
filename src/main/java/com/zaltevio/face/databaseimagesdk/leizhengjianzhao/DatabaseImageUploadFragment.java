/*
 * Shows a camera preview for photographing a semi ID card, shows the captured bitmap, and then
 * shows the upload result. newInstance stores the UserInfo in the arguments. onCreate rebuilds
 * that UserInfo and builds a DatabaseImageUploadManager from it, the host activity and this
 * fragment. onCreateView inflates the layout, finds the views, gives the progress bar to the
 * manager and creates the PhotoModule, which sends shutter data to the manager. The manager
 * reports back through onCaptured and the upload callbacks, and each one switches which layouts
 * are visible. onCreate must run before onCreateView, and the lifecycle methods expect photoModule
 * to exist, so the view must be created before the fragment starts.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaltevio.camerasdk.PhotoModule;
import com.zaltevio.camerasdk.ui.CameraRootView;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.ui_utility.DisplayUtil;
import com.zaltevio.face.utilities.utils.LogUtil;
import com.zaltevio.face.utilities.utils.ResourceGetter;

@Instrumented
public class DatabaseImageUploadFragment extends Fragment implements
        DatabaseImageUploadManager.OnCaptureIDCardEventListener,
        OnUploadResultListener {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    public static final String TAG = "DBImageUploadFragment2";
    private View rootView;
    private CameraRootView cameraRootView;
    /**
     * Created in initCamera during onCreateView; onStart, onResume, onPause and onStop call it
     * without a null check, so they rely on the view having been created.
     */
    PhotoModule photoModule;

    DatabaseImageUploadManager uploadManager;
    ImageView idCardPreview;

    /**
     * Stays 0 until startCaptureSemiIDCard sets it to 3. It is passed to the manager as the
     * database image type, and the re-upload buttons act only when it is 3.
     */
    int captureMode;
    private RelativeLayout captureLayout;
    private RelativeLayout idCardPreviewLayout;
    private RelativeLayout semiIdCardHintLayout;

    /**
     * Stores the UserInfo as its toString form under UserInfo.BUNDLE_KEY; onCreate turns it back
     * with UserInfo.fromString. A null userInfo fails here when toString is called on it.
     */
    public static DatabaseImageUploadFragment newInstance(UserInfo userInfo) {
        DatabaseImageUploadFragment fragment = new DatabaseImageUploadFragment();
        Bundle args = new Bundle();
        args.putString(UserInfo.BUNDLE_KEY, userInfo.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments there is no UserInfo to rebuild, so creation stops at once with an
        // exception.
        if (getArguments() == null) {
            LogUtil.wtf(TAG, "You should at least set RequiredSDKParameters");
            throw new IllegalArgumentException("You should at least set RequiredSDKParameters");
        }
        UserInfo userInfo = UserInfo.fromString(getArguments().getString(UserInfo.BUNDLE_KEY));
        String userId = userInfo.getUserId();

        try {
            // The host activity must implement OnUploadResultListener. If it doesn't, the cast
            // fails and is rethrown as a ClassCastException that names the activity. The fragment
            // itself is passed twice, next to the activity's listener.
            OnUploadResultListener onUploadResultListener = (OnUploadResultListener) getActivity();
            uploadManager = new DatabaseImageUploadManager(asFragment(), userId,
                    onUploadResultListener, asFragment());
            uploadManager.setUserInfo(userInfo);
        } catch (ClassCastException e) {
            LogUtil.e(TAG, "failed to create new DatabaseImageUploadManager, Exception: " + e);
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnUploadResultListener");
        }
    }

    /**
     * Writes each front-facing camera index into the activity's intent before PhotoModule.init
     * gets the activity. With several front cameras the last index wins; with none, no extra is
     * written.
     */
    private void initCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0, num = Camera.getNumberOfCameras(); i < num; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                getActivity().getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);
            }
        }
        String pkgName = getActivity().getPackageName();
        int cameraPreviewId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_cameraPreviewView");
        photoModule = new PhotoModule();
        // Uses the same preview view that onCreateView cast to cameraRootView, so this needs
        // rootView to be inflated first.
        photoModule.init(getActivity(), rootView.findViewById(cameraPreviewId));
        photoModule.setPlaneMode(true, false);
        // The manager receives the shutter's raw data, so uploadManager from onCreate must already
        // exist.
        photoModule.setShutterRawDataCallback(uploadManager);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        String pkgName = getActivity().getPackageName();
        // The layout and all view ids are looked up by name at runtime against the host package,
        // so the host app's resources must define each of these names.
        rootView = inflater.inflate(
                ResourceGetter.getResourceIdByName(pkgName,
                        "layout", "yitu_database_image_leiizhengjianzhao"),
                container,
                false);

        int idCardOverlayId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_cameraPreviewView");
        cameraRootView = (CameraRootView) rootView.findViewById(idCardOverlayId);
        int idTakeButtonId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_takePictureButton");
        ImageButton captureButton = (ImageButton) rootView.findViewById(idTakeButtonId);
        captureButton.setOnClickListener(takePictureListener);
        int idCardPreviewId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_idcardPreviewImageView");
        idCardPreview = (ImageView) rootView.findViewById(idCardPreviewId);
        int captureLayoutId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_captureLayout");
        captureLayout = (RelativeLayout) rootView.findViewById(captureLayoutId);
        int idCardPreviewLayoutId = ResourceGetter.getResourceIdByName(
                pkgName, "id", "yitu_face_idcardImagePreviewLayout");
        idCardPreviewLayout = (RelativeLayout) rootView.findViewById(idCardPreviewLayoutId);
        int semiIdHintId = ResourceGetter.getResourceIdByName(
                pkgName, "id", "yitu_face_captureSemiIDCardHintLayout");
        semiIdCardHintLayout = (RelativeLayout) rootView.findViewById(semiIdHintId);
        int progressBarId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_fileUploadProgressBar");
        // The manager gets the progress bar before the camera starts, so it is in place for any
        // upload.
        uploadManager.setUploadProgressView((ProgressBar) rootView.findViewById(progressBarId));

        initCamera();

        int reUpload1Id = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_reUploadButton1");
        Button reUpload1 = (Button) rootView.findViewById(reUpload1Id);
        int returnMain1Id = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_returnMainPage1");
        Button returnMain1 = (Button) rootView.findViewById(returnMain1Id);
        reUpload1.setOnClickListener(reUploadListener);
        returnMain1.setOnClickListener(returnMainListener);

        int reUpload2Id = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_reUploadButton2");
        Button reUpload2 = (Button) rootView.findViewById(reUpload2Id);
        int returnMain2Id = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_returnMainPage2");
        Button returnMain2 = (Button) rootView.findViewById(returnMain2Id);
        reUpload2.setOnClickListener(reUploadListener);
        returnMain2.setOnClickListener(returnMainListener);

        int returnMain3Id = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_returnMainPageOK");
        Button returnMain3 = (Button) rootView.findViewById(returnMain3Id);
        returnMain3.setOnClickListener(returnMainListener);

        // The first screen shows the capture layout with the progress layout (state 0).
        // showCaptureLayout already sets state 0, so this second call repeats it.
        showCaptureLayout();
        showResultState(0);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Stops the camera module along with the fragment.
        photoModule.onPause();
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Calling onPause right before onResume restarts the camera on every resume.
        // adjustPreviewSize uses the same pair.
        photoModule.onPause();
        photoModule.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        photoModule.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        photoModule.onStop();
    }
    /**
     * Returns this; onCreate uses it to hand the fragment to the manager as a listener.
     */
    private DatabaseImageUploadFragment asFragment() {
        return this;
    }

    private View.OnClickListener reUploadListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only mode 3 restarts the semi ID card capture; in any other mode the click does
            // nothing.
            switch (captureMode) {
                case 3: {
                    startCaptureSemiIDCard();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private View.OnClickListener returnMainListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Casts the activity again at click time and asks it to cancel.
            VdsAgent.onClick(this, v);
            ((OnUploadResultListener) getActivity()).onUploadCancel();
        }
    };

    /**
     * Goes back to the capture layout and sets mode 3 before telling the manager, so the manager
     * gets the new type. It then resizes and restarts the preview.
     */
    public void startCaptureSemiIDCard() {
        showCaptureLayout();
        captureMode = 3;
        uploadManager.setDatabaseImageType(captureMode);
        adjustPreviewSize();
    }

    @Override
    public void onCaptured(final Bitmap bitmap) {
        // post runs the update on the view's UI thread, so the manager may call onCaptured from
        // any thread.
        idCardPreview.post(new Runnable() {
            @Override
            public void run() {
                idCardPreview.setImageBitmap(bitmap);
                showIdCardPreview();
            }
        });
    }

    private void adjustPreviewSize() {
        Point screenMetrics = DisplayUtil.getScreenMetrics(getActivity());
        ViewGroup.LayoutParams layoutParams = cameraRootView.getLayoutParams();
        layoutParams.width = screenMetrics.x;
        // The height is 16/9 of the screen width and is truncated to an int. For example, a width
        // of 1080 gives 1080 / 9 * 16 = 1920.
        layoutParams.height = (int) (screenMetrics.x / 9.0 * 16.0);
        cameraRootView.setLayoutParams(layoutParams);

        // Restarts the camera so the preview picks up the new layout size.
        photoModule.onPause();
        photoModule.onResume();
    }

    private View.OnClickListener takePictureListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Does nothing while the manager is missing. A RuntimeException from the capture is
            // logged and swallowed, so a failed shot doesn't crash the click handler.
            if (uploadManager != null) {
                try {
                    photoModule.captureWithCallBack();
                } catch (RuntimeException e) {
                    LogUtil.e(TAG, "Exception thrown by autoFocus(), " + e);
                }
            }
        }
    };

    /**
     * Shows the capture controls and the semi ID card hint, hides the captured-image preview, and
     * resets the result area to the progress layout.
     */
    private void showCaptureLayout() {
        captureLayout.setVisibility(View.VISIBLE);
        idCardPreviewLayout.setVisibility(View.GONE);
        showResultState(0);
        semiIdCardHintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps to the captured-image preview, hides the capture controls, and resets the result area
     * to the progress layout.
     */
    final void showIdCardPreview() {
        captureLayout.setVisibility(View.GONE);
        idCardPreviewLayout.setVisibility(View.VISIBLE);
        showResultState(0);
    }

    /**
     * State codes: 0 shows the progress layout, 1 success, 2 failure, 3 refused; any other value
     * hides all four. The views are looked up by name again on every call.
     */
    private void showResultState(int state) {
        String pkgName = getActivity().getPackageName();
        int progressBarLayoutId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_progressBarLayout");
        RelativeLayout progressBarLayout = (RelativeLayout) rootView.findViewById(
                progressBarLayoutId);
        int hintResultOKId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_hintUploadResultOk");
        RelativeLayout hintResultOK = (RelativeLayout) rootView.findViewById(hintResultOKId);
        int hintResultFailId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_hintUploadResultFail");
        RelativeLayout hintResultFail = (RelativeLayout) rootView.findViewById(hintResultFailId);
        int hintResultRefusedId = ResourceGetter.getResourceIdByName(pkgName,
                "id", "yitu_face_hintUploadResultRefused");
        RelativeLayout hintResultRefused = (RelativeLayout) rootView.findViewById(hintResultRefusedId);
        progressBarLayout.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        hintResultOK.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        hintResultFail.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        hintResultRefused.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUploadSuccess() {
        // Upload success shows the OK hint (state 1).
        showResultState(1);
    }

    @Override
    public void onUploadFail() {
        // Upload failure shows the failure hint (state 2).
        showResultState(2);
    }

    @Override
    public void onUploadRefused() {
        // A refused upload shows the refused hint (state 3).
        showResultState(3);
    }

    /**
     * The fragment changes nothing on cancel; the return buttons report cancel to the activity
     * instead.
     */
    @Override
    public void onUploadCancel() {
        //nothing to do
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
}
