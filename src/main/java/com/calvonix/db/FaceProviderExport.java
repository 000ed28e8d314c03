/*
 * Exposes camera photos to other apps through a content provider that recognises one URI form,
 * photocapture/<number>, under the android.face.export authority. Each entry point matches the URI
 * first. It then maps the URI's last path segment to a file in the image cache directory through
 * buildPhotoPath, which creates that directory when it is absent. query returns the path, openFile
 * opens the file with flags parsed from the mode, and delete removes the file.
 */
package com.calvonix.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.calvonix.app.ImageCacheDir;
import com.calvonix.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public class FaceProviderExport extends ContentProvider {

	private static final int PHOTO = 1;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// The # wildcard matches only a numeric segment, so photocapture/42 matches and
		// photocapture/abc does not.
		uriMatcher.addURI("android.face.export", "photocapture/#", PHOTO);
	}

	public FaceProviderExport() {
	}

	/**
	 * 构造图片路径
	 */
	public static String getPhotoPath(int faceType, Uri uri) {
		// The last segment is the id: .../photocapture/42 with faceType 0 gives a path ending in
		// pic_camera_42.jpg.
		return buildPhotoPath(faceType, uri.getLastPathSegment());
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
		case PHOTO:
			File photoFile = new File(getPhotoPath(0, uri));
			// A missing file is not an error here; unmatched URIs throw instead.
			if (photoFile.exists())
				photoFile.delete();
			return 0;

		default:
			throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = null;
		// A matched URI yields one row in a single path column, whether or not the file exists;
		// any other URI yields null.
		switch (uriMatcher.match(uri)) {
		case PHOTO:
			String[] projectionKeys = { "path" };
			cursor = new MatrixCursor(projectionKeys);
			cursor.addRow(new Object[] {
				getPhotoPath(0, uri)
			});
			break;
		default:
			break;
		}
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		ParcelFileDescriptor pfd = null;
		switch (uriMatcher.match(uri)) {
		case PHOTO:
			pfd = openPhotoFile(uri, mode);
			// openPhotoFile swallows both bad-mode and open failures and returns null, so this is
			// where a caller sees either failure.
			if (pfd == null)
				throw new FileNotFoundException("Cannot open " + uri + " with mode " + mode);
			break;
		default:
			break;
		}
		return pfd;
	}

	/**
	 * 打开照片文件
	 */
	private ParcelFileDescriptor openPhotoFile(Uri uri, String mode)
	{
		ParcelFileDescriptor pfd = null;

		try {
			int flag = parseMode(uri, mode);

			File photoFile = new File(getPhotoPath(0, uri));
			pfd = ParcelFileDescriptor.open(photoFile, flag);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return pfd;
	}

	/**
	 * 解析打开模式（mode无效时抛出异常）
	 */
	private int parseMode(Uri uri, String mode) throws FileNotFoundException {
		int flag;
		// Write modes add MODE_CREATE, "w", "wt" and "rwt" truncate, "wa" appends, and "rw" keeps
		// contents; for example, "wa" gives WRITE_ONLY|CREATE|APPEND.
		if ("r".equals(mode)) {
			flag = ParcelFileDescriptor.MODE_READ_ONLY;
		} else if ("w".equals(mode) || "wt".equals(mode)) {
			flag = ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
		} else if ("wa".equals(mode)) {
			flag = ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_APPEND;
		} else if ("rw".equals(mode)) {
			flag = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE;
		} else if ("rwt".equals(mode)) {
			flag = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE;
		} else {
			throw new FileNotFoundException("Bad mode for " + uri + ": " + mode);
		}
		return flag;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	public static String buildPhotoPath(int faceType, String openId) {
		String photoPath = null;
		String imageDir = null;
		try {
			// A failed lookup is only logged, and imageDir stays null.
			imageDir = ImageCacheDir.getImageCacheDir();
		} catch (Exception e) {
			Logger.debug("Exception--->  ", e.getMessage());
		}
		File f = new File(imageDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		String mImageCapturePath = f.toString() + File.separator;
		// 判断文件夹是否存在
		File filePathName = new File(mImageCapturePath);
		if (!filePathName.exists()) {
			// 如果不存在，则创建路径名称
			new File(mImageCapturePath).mkdirs();
		}
		// Only faceType 0 has a naming scheme; any other value returns null.
		switch (faceType) {
		case 0:
			photoPath = mImageCapturePath + "pic_camera_" + openId + ".jpg";
			break;
		default:
			break;
		}
		return photoPath;
	}

}
