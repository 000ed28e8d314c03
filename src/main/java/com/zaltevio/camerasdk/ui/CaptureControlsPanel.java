package com.zaltevio.camerasdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The buttons under a taken picture: retake (or cancel), done, and pick a picture from the album
 * instead. The host layout gives them the SDK's ids; the capture listener does the work.
 */
public class CaptureControlsPanel extends LinearLayout {
    final Activity activity;
    CaptureListener captureListener;

    public CaptureControlsPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        activity = context instanceof Activity ? (Activity) context : null;
    }

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Taps on the panel itself stop here rather than reaching the preview under it.
        setOnClickListener(new PlaceholderClickListener(this));
        bind("yitu_camera_btn_retake", new RetakeOrCancelClickListener(this));
        bind("yitu_camera_btn_cancel", new RetakeOrCancelClickListenerCopy(this));
        bind("yitu_camera_btn_done", new CaptureDoneClickListener(this));
        bind("yitu_camera_album_thumb", new BrowserPickClickListener(this));
        bind("yitu_camera_preview_thumb", new PlaceholderClickListenerTwo(this));
    }

    private void bind(String idName, View.OnClickListener listener) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public interface CaptureListener {
        /** The camera state; in state 0 the retake-or-cancel buttons retake. */
        int getCameraState();

        void onCaptureRetake();

        void onCaptureCancelled();

        void onCaptureDone();
    }
}
