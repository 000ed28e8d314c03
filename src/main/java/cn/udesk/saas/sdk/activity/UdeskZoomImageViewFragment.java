/*
 * Shows the image whose Uri is passed in the "image_path" argument inside a zoomable view. A save
 * control, wired only when its id resolves, starts a background thread that copies the file into
 * the public DCIM directory. The thread then shows a toast on the UI thread and broadcasts a media
 * scan for the copy.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.view.UdeskZoomImageView;

import java.io.File;

/**
 * 图片预览
 *
 */
@SuppressLint("NewApi")
public class UdeskZoomImageViewFragment extends UdeskMainFragment implements
		View.OnClickListener {
	private UdeskZoomImageView zoomImageView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup vg,
			Bundle savedInstanceState) {

		// The layout and view ids are resolved by name through mResIDLoader rather than through
		// generated R constants.
		return inflater.inflate(mResIDLoader.getResLayoutID("udesk_zoom_imageview"), vg, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		zoomImageView = (UdeskZoomImageView) view
				.findViewById(mResIDLoader.getResIdID("udesk_zoom_imageview"));
		setImageScaleType();
		zoomImageView.setImageURI((Uri) getArguments().getParcelable(
				"image_path"));
		// A zero id is treated as absent, so the save control is wired only when the lookup yields
		// a nonzero id.
		int id = mResIDLoader.getResIdID("udesk_zoom_save");
		if (id != 0) {
			view.findViewById(id).setOnClickListener(this);
		}
	}

	private void setImageScaleType() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == mResIDLoader.getResIdID("udesk_zoom_save") ) {
			// The copy runs off the UI thread, so saveImage has to post its toasts back with
			// runOnUiThread.
			new Thread() {
				@Override
				public void run() {
					saveImage();
				}
			}.start();
		}
	}

	public void saveImage() {
		if (getArguments() != null) {
			Uri uri = (Uri) getArguments().getParcelable("image_path");
			String path = uri.getPath();
	        File sourceFile = new File(path);
	        
	        // Every occurrence of the three markers is removed from the name, so
	        // "img_thumbnail.jpg" is saved as "img.jpg".
	        String fileName = sourceFile.getName()
	        		.replaceAll("_download", "")
	        		.replaceAll("_thumbnail", "")
	        		.replaceAll("_upload", "");
	        final File pictures = Environment
	        		.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	        
	        File outFile = new File(pictures, fileName);
	        
	        //保存
	        boolean ok = CommonUtils.FileCopyUtils.copyFile(sourceFile, outFile);
	        if (ok) {
	        	//提示
	            final Activity activity = getActivity();
	            // The fragment may have detached while the copy ran. In that case neither a toast
	            // nor a scan happens, though the file is already copied.
	            if ( null != activity ) {
	            	activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								Toast.makeText(activity,
										activity.getString(mResIDLoader.getResStringID("udesk_success_save_image"))
										+ pictures.getAbsolutePath(),
										Toast.LENGTH_LONG).show();
							} catch (Exception e) {
							}
						}
					});
	            	
		            //扫描刷新
		            Uri data = Uri.fromFile(outFile);
		            // The media scan makes the copied file visible to gallery apps.
		            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
	            }
	        } else {
	        	final Activity activity = getActivity();
	            if ( null != activity ) {
	            	activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								// The string resource id is passed directly; Toast resolves it
								// through the makeText(Context, int, int) overload.
								Toast.makeText(activity,
										mResIDLoader.getResStringID("udesk_fail_save_image"),
										Toast.LENGTH_LONG).show();
							} catch (Exception e) {
							}
						}
					});
	            }
	        }
		}
	}

}
