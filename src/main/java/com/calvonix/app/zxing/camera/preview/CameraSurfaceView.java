/*
 * Surface view that shows the controller's camera preview. The constructor registers the view as
 * its own holder callback. On creation the surface is attached to the controller's camera, and on
 * each change startPreview is called. Because startPreview toggles, a change while a preview is
 * running stops it rather than restarting it. Destruction only logs.
 */
package com.calvonix.app.zxing.camera.preview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.calvonix.app.zxing.camera.CameraController;
import com.calvonix.log.Logger;

import java.io.IOException;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder holder;
    Camera camera;

    public CameraSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        holder = getHolder();
        // A transparent pixel format and push buffers are set on the holder before the callback is
        // added.
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.debug("CameraSurfaceView--->", "surfaceChanged...");
        // Passes the view's own holder, not the callback argument; the ratio value is not used by
        // startPreview.
        CameraController.getInstance().startPreview(this.holder, 1.333f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.debug("CameraSurfaceView--->", "surfaceCreated...");
        // Takes the camera from the controller at each creation, so it depends on the controller
        // already holding one.
        camera = CameraController.getInstance().getCamera();
        try {
            camera.setPreviewDisplay(this.holder);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only logs; the preview and camera are left running.
        Logger.debug("CameraSurfaceView--->", "surfaceDestroyed...");

    }

    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

}
