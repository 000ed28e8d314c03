/*
 * Builds the image cache directory path from the external storage root plus a fixed suffix, and
 * creates that directory on demand. The path is computed once and cached in a static field. Each
 * call checks the directory still exists.
 */
package com.calvonix.app;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ImageCacheDir {
	private static String
			picDirSuffix = "/pic_temp",
			imageCacheDirName = "image_cache",
			imageTempDirName = "image_temp";
	private static String cachedDir;
	private static String[] cacheDirNames = {imageCacheDirName, imageTempDirName};

	/**
	 * Returns an empty string when StorageUtil reports storage not ready, so callers must handle
	 * "".
	 */
	public static String getImageCacheDir() throws Exception {
		if (StorageUtil.isStorageReady()) {
			return getOrCreateDir();
		}
		else return "";
	}

	private static String getOrCreateDir() throws Exception
	{
		if (TextUtils.isEmpty(cachedDir)) {
			cachedDir = new StringBuilder(String.valueOf(
					Environment.getExternalStorageDirectory().getPath()))
					.append(picDirSuffix).toString();
		}
		// Runs on every call, so a directory deleted after the first lookup is made again.
		if (!new File(cachedDir).exists())
			StorageUtil.createDir(cachedDir);

		return cachedDir;
	}
}
