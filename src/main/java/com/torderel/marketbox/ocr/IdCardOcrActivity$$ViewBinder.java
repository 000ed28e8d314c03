/*
 * Connects the six view fields of IdCardOcrActivity to the views in its layout. bind looks up each
 * id in source through the Finder, casts the view to the field's type and assigns it. unbind sets
 * the same fields back to null.
 */
package com.torderel.marketbox.ocr;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class IdCardOcrActivity$$ViewBinder<T extends IdCardOcrActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found by id and then cast to its field's type. The quoted text names the
        // field in the Finder's error when the view is missing or has another type.
        view = finder.findRequiredView(source, R.id.surface_view, "field 'mSurfaceView'");
        target.mSurfaceView = (SurfaceView) finder.castView(view, R.id.surface_view, "field 'mSurfaceView'");
        view = finder.findRequiredView(source, R.id.ibtn_flash, "field 'mFlashIBtn'");
        target.mFlashIBtn = (ImageButton) finder.castView(view, R.id.ibtn_flash, "field 'mFlashIBtn'");
        view = finder.findRequiredView(source, R.id.tv_camera_doc_type, "field 'mCameraDocTypeTv'");
        target.mCameraDocTypeTv = (TextView) finder.castView(view, R.id.tv_camera_doc_type, "field 'mCameraDocTypeTv'");
        view = finder.findRequiredView(source, R.id.rl_camera_doc_type, "field 'mCameraDocTypeRl'");
        target.mCameraDocTypeRl = (RelativeLayout) finder.castView(view, R.id.rl_camera_doc_type, "field 'mCameraDocTypeRl'");
        view = finder.findRequiredView(source, R.id.ibtn_camera_back, "field 'mCameraBackIBtn'");
        target.mCameraBackIBtn = (ImageButton) finder.castView(view, R.id.ibtn_camera_back, "field 'mCameraBackIBtn'");
        view = finder.findRequiredView(source, R.id.viewfinder_view, "field 'mViewfinderView'");
        target.mViewfinderView = (IdCardViewfinderView) finder.castView(view, R.id.viewfinder_view, "field 'mViewfinderView'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so that the activity no longer holds them after unbinding. The
        // binder keeps no state of its own.
        target.mSurfaceView = null;
        target.mFlashIBtn = null;
        target.mCameraDocTypeTv = null;
        target.mCameraDocTypeRl = null;
        target.mCameraBackIBtn = null;
        target.mViewfinderView = null;
    }
}
