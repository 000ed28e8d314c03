/*
 * Shared base for the material-submission screens. It reads cached service types from
 * CacheManager, deletes cached photos named after a registration, and handles the result of photo
 * request 1091. For that request, a picked image's file path is resolved through MediaStore and
 * the photo file is passed on to whatever CameraResultListener a subclass has set. Subclasses that
 * handle their own request codes pass other results up to this class.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;

import com.torderel.marketbox.model.ServiceTypeModel;
import com.torderel.marketbox.util.CacheManager;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 处理物料提交过程中的公用功能
 */
public class BaseStuffActivity extends BaseActivity {
	/**
	 * Set by subclasses; only notified for an OK result of request 1091, and skipped when null.
	 */
	protected CameraResultListener cameraResultListener;
	protected boolean active = true;
	
	/**
	 * Filled as a side effect of getCachedServiceTypes on a cache hit; otherwise left as it was.
	 */
	protected ArrayList<ServiceTypeModel> serviceTypes;

	/**
	 * 检查结果
	 */
	public enum CheckResult {

		EMPTY, WRONG_FORMAT, WRONG_LENGTH, WRONG_LANGUAGE, DIGITAL_ONLY, LENGTH_ERROR, OK

	};

	/**
	 * Returns null when the "ServiceType" cache cannot be opened (the exception is only printed)
	 * or holds no "cacheServiceType" entry; on a hit the same list is also stored in serviceTypes.
	 */
	public ArrayList<ServiceTypeModel> getCachedServiceTypes() {

		ArrayList<ServiceTypeModel> cachedTypes = null;
		CacheManager cacheManager = null;
		try {
			cacheManager = CacheManager.get(this, "ServiceType");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if ((null != cacheManager) && (null != cacheManager.getObject("cacheServiceType"))) {
			serviceTypes = (ArrayList<ServiceTypeModel>) cacheManager.getObject("cacheServiceType");
			cachedTypes = serviceTypes;
		}
		return cachedTypes;

	}

	public interface CameraResultListener {
		public void onCameraResult(int whichPhoto, int resultCode, File photoFile);
	}

	private File photoFile;
	private int pickWay;

	/**
	 * For every entry of PhotoTypeList, builds a name such as "/abc_T.jpg" (registOrName "abc",
	 * entry "T") under the pictureCache directory and deletes that file if present.
	 */
	public void deletePictureCache(String registOrName) {
		PhotoTypeList photoTypeList = new PhotoTypeList(this);
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < photoTypeList.size(); i++) {
			stringBuilder.append(File.separator).append(registOrName).append("_").append(photoTypeList.get(i))
					.append(".jpg");

			try {
				File file = new File(FileUtil2.getDirectory(this, "pictureCache/").getPath(), stringBuilder
						.toString());
				if (file.exists()) {
					file.delete();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Clears the builder so each file name is built from scratch instead of appended to
			// the previous one.
			stringBuilder.setLength(0);
		}
	}

	@Override
	protected void onActivityResult(int whichPhoto, int resultCode, Intent sourceIntent) {
		super.onActivityResult(whichPhoto, resultCode, sourceIntent);
		Logger.e("requestCode:" + whichPhoto + " resultCode: " + resultCode + " whitchWay: " + pickWay + " intent: "
				+ sourceIntent);
		// Only an OK result for request 1091 is handled; any other result stops after the
		// superclass call.
		if ((resultCode == RESULT_OK) && (whichPhoto == 1091)) {
			if (pickWay == 11) {
				String[] proj = { MediaStore.Images.Media.DATA };
				// Reads the DATA column of the returned content Uri to get the image's file path;
				// this assumes sourceIntent and its Uri are non-null.
				Cursor actualimagecursor = managedQuery(sourceIntent.getData(), proj, null, null, null);
				int actual_image_column_index = actualimagecursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor.moveToFirst();
				String img_path = actualimagecursor.getString(actual_image_column_index);
				if (null != img_path) {
					photoFile = new File(img_path);
				} else {
					DialogUtil.showMessage(this, R.string.get_photo_failure);
				}
				Logger.e(BaseStuffActivity.class.getSimpleName() + " get photograph finished true");
			}
			Logger.e("CameraResultListener:" + cameraResultListener);
			// When pickWay is not 11, photoFile is passed on exactly as it already stood.
			if (cameraResultListener != null) {
				cameraResultListener.onCameraResult(whichPhoto, resultCode, photoFile);
			}

		}

	}
}
