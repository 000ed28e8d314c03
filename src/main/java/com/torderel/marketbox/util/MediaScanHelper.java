/*
 * Makes saved files visible to the media store. shareFile queues each path and scans the queue at
 * once when a scanner connection is up. Otherwise it opens a new MediaScannerConnection, whose
 * onMediaScannerConnected callback drains the queue. It also broadcasts a scan-file intent on
 * every call. One shared instance holds the connection, its context and the pending paths.
 */
package com.torderel.marketbox.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
	private static MediaScanHelper instance;
	/**
	 * 连接服务
	 */
	private MediaScannerConnection connection;
	private Context context;
	private boolean connected = false;
	private List<String> pendingPaths = new LinkedList<String>();

	private MediaScanHelper() {

	}

	public static MediaScanHelper getInstance() {
		if (null == instance) {
			instance = new MediaScanHelper();
		}
		return instance;
	}


	public void shareFile(Context context, File file) {
		if (null == context || null == file) {
			return;
		}
		pendingPaths.add(file.getAbsolutePath());

		// With the same context but no connection yet, scanPendingFiles does nothing, and the path
		// waits in the queue for onMediaScannerConnected.
		if (connected || context.equals(this.context)) {
			// scan all pending files.
			scanPendingFiles();
		} else {
			// release the previous scanner connection, then create a new one
			if (null != connection) {
				connection.disconnect();
			}
			connection = new MediaScannerConnection(context, this);
			connection.connect();
		}

		// Remembered so that a later call with the same context reuses the connection instead of
		// reconnecting.
		this.context = context;

		Uri uri = Uri.fromFile(file);

		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		context.sendBroadcast(intent);
	}

	private void scanPendingFiles() {

		if (connected) {
			for (String str : pendingPaths) {
				connection.scanFile(str, null);
				com.orhanobut.logger.Logger.e("扫描" + str);
			}
			// The queue is cleared only after a connected pass, so paths stay queued while no
			// connection exists.
			pendingPaths.clear();
		}
	}

	@Override
	public void onMediaScannerConnected() {
		connected = true;
		scanPendingFiles();
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		com.orhanobut.logger.Logger.e("ExternalStorageScanned " + path + ":");
		com.orhanobut.logger.Logger.e("ExternalStorage-> uri=" + uri);
	}
}
