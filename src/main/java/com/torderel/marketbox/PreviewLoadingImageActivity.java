/*
 * Shows one zoomable image named by the EXTRA_URL intent extra, reading it from the app's image
 * directory when a copy is already there and otherwise downloading it into that directory.
 * onCreate calls initViews, which records the screen size and calls showImage. On a miss, a
 * LoadImageTask writes the response body into the file returned by createImageFile while
 * onProgressUpdate fills the circular progress view. The finished task reports a ResponseModel
 * status to an ImageStatusListener built with this activity. The imageFile field is shared:
 * showImage sets it to the cache path and fetchImage replaces it with the created file.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.http.ResponseModel;
import com.torderel.marketbox.ui.CircleProgressView;
import com.torderel.marketbox.ui.TouchImageView;
import com.torderel.marketbox.util.BitmapUtils;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class PreviewLoadingImageActivity extends BaseActivity {
	TouchImageView imageView;
	private CircleProgressView progressView;
	/**
	 * Target file for the image; it is assigned on the main thread in showImage and reassigned on
	 * the task's worker thread in fetchImage, where the download is written into it.
	 */
	File imageFile;
	/**
	 * Screen width in pixels, passed to BitmapUtils.decodeBitmap when a cached file is decoded.
	 */
	int screenWidth;
	private int screenHeight;
	/**
	 * Relative image path from the intent; both the cache file name and the download address are
	 * derived from it.
	 */
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_id_card);
		initViews();
	}

	private void initViews() {
		progressView = (CircleProgressView) findViewById(R.id.cpv_loading);
		imageView = (TouchImageView) findViewById(R.id.image);

		// Screen metrics are read before showImage because decoding a cached file needs
		// screenWidth.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		imageUrl = getIntent().getExtras().getString("EXTRA_URL");

		// The cache name comes from FileUtil2.getFileName applied to the same value that
		// fetchImage later uses, so a finished download is found here on the next visit.
		showImage(FileUtil2.getFileName(imageUrl));

	}

	private void showImage(String fileName) {
		Bitmap bitmap = null;
		try {
			String imagePath = FileUtil2.getImageDir(this).getAbsolutePath() + "/" + fileName;
			imageFile = new File(imagePath);
			// A cache hit is decoded at once on the main thread; a miss hands off to the
			// asynchronous download.
			if (imageFile.exists()) {
				bitmap = BitmapUtils.decodeBitmap(imageFile.getAbsolutePath(), null, this, null, screenWidth, true);
				imageView.setImageBitmap(bitmap);
			} else {
				downloadImage(fileName);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void downloadImage(String fileName) {
		// The progress view is made visible before the task starts so the first progress update
		// has something on screen to fill.
		progressView.setVisibility(View.VISIBLE);
		LoadImageTask loadImageTask = new LoadImageTask(progressView);
		loadImageTask.setListener(new ImageStatusListener(this));
		// The task gets the raw imageUrl, not the file name; fetchImage adds the host prefix and
		// derives the file name itself.
		loadImageTask.execute(new String[] { this.imageUrl });
	}

	/**
	 * Downloads one image on a worker thread and reports a ResponseModel status: 0 on success, 1
	 * on a non-OK response or I/O failure, 2 when the local file could not be created, 3 on HTTP
	 * 404.
	 */
	private class LoadImageTask extends AsyncTask<String, Integer, ResponseModel> {

		private CircleProgressView progressView;
		private ResponseCallback listener;

		public void setListener(ResponseCallback listener) {
			this.listener = listener;
		}

		public LoadImageTask(CircleProgressView progressView) {
			this.progressView = progressView;
		}

		@Override
		protected ResponseModel doInBackground(String... params) {
			return fetchImage(params);
		}

		protected ResponseModel fetchImage(String[] params) {

			HttpURLConnection urlConnection = null;
			InputStream is = null;
			BufferedInputStream bis = null;
			BufferedOutputStream bos = null;
			ResponseModel response = new ResponseModel();
			int totalBytes = 0;
			// Only params[0] is used; it is a path relative to a fixed image host, so the prefix
			// is added before the connection opens.
			String imageUrl = params[0];
			imageUrl = "http://img.example/img/" + imageUrl;
			Logger.e(imageUrl);

			try {
				URL url = new URL(imageUrl);
				urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.setConnectTimeout(15 * 1000);
				urlConnection.setReadTimeout(60 * 1000);
				urlConnection.setRequestProperty("Connection", "Keep-Alive");
				urlConnection.setRequestProperty("Charset", "UTF-8");
				// Because gzip is requested, the stream below is wrapped in a GZIPInputStream when
				// the server answers with that encoding.
				urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
				urlConnection.setRequestProperty("User-Agent", System.getProperty("http.agent"));
				urlConnection.setRequestProperty("Referer", "http://mms.example/ktb");
				// The session cookie is built from the current user model's access token.
				urlConnection.setRequestProperty("Cookie",
						"JSESSIONID=" + IApplication.getInstance().getUserModel().getAccessToken() + "; appid=" + "YOUR_APP_ID");
				urlConnection.connect();
				int responseCode = urlConnection.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// The file is created only after a 200 response, so error responses leave
					// nothing on disk; a null from createImageFile becomes status 2 below.
					imageFile = createImageFile(FileUtil2.getFileName(params[0]));
				} else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
					response.status = 3;
					return response;
				} else {
					response.status = 1;
					return response;
				}

				if (imageFile == null) {
					response.status = 2;
					return response;
				}

				// getContentLength gives -1 when the length is unknown, and then no progress is
				// published because there is no total to measure against.
				int lenghtOfFile = urlConnection.getContentLength();
				boolean isChunked = false;
				if (lenghtOfFile <= 0) {
					isChunked = true;
				}
				bos = new BufferedOutputStream(new FileOutputStream(imageFile));
				is = urlConnection.getInputStream();
				String contentEncoding = urlConnection.getContentEncoding();
				if (contentEncoding != null) {
					if (!"".equals(contentEncoding) && contentEncoding.equals("gzip")) {
						is = new GZIPInputStream(is);
					}
				}
				bis = new BufferedInputStream(is);
				Thread currentThread = Thread.currentThread();
				int bytesRead;
				byte[] data = new byte[1444];
				// Example: for a 2888-byte body where each read fills the 1444-byte buffer,
				// progress is published as (1444, 2888), then (2888, 2888).
				while ((bytesRead = bis.read(data)) != -1) {
					// Checked on every chunk so that cancel(true) stops the copy; the partial file
					// is deleted and the InterruptedIOException reaches the IOException handler,
					// which sets status 1.
					if (currentThread.isInterrupted()) {
						imageFile.delete();
						throw new InterruptedIOException();
					}
					totalBytes += bytesRead;
					bos.write(data, 0, bytesRead);
					if (!isChunked) {
						this.publishProgress(totalBytes, lenghtOfFile);
					}
				}
				if (imageFile.exists() == false) {
					response.status = 1;
					return response;
				}
				response.status = 0;
				return response;

			} catch (IOException e) {
				response.status = 1;
				if (imageFile != null) {
					imageFile.delete();
				}
				e.printStackTrace();
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
			}

			// Reached only after the catch block, so status is 1 here.
			return response;
		}

		@Override
		protected void onPostExecute(ResponseModel result) {
			super.onPostExecute(result);
			handleResult(result);
		}

		/**
		 * On success the view is forced to full, since a response without a content length never
		 * published progress.
		 */
		protected void handleResult(ResponseModel result) {
			if (result.status == 0) {
				progressView.setMax(100);
				progressView.setProgress(100);
			}
			listener.onResponse(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			updateProgress(values);
		}

		/**
		 * values arrive as (bytes so far, total bytes) from publishProgress, so the total becomes
		 * the maximum.
		 */
		protected void updateProgress(Integer... values) {
			if (progressView != null) {
				progressView.setMax(values[1]);
				progressView.setProgress(values[0]);
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	/**
	 * Uses the same image directory as showImage; an existing file is reused and overwritten by
	 * the download, and on IOException a toast is shown and null is returned.
	 */
	private File createImageFile(String fileName) {
		File image = null;
		try {
			String imagePath = FileUtil2.getImageDir(this).getAbsolutePath() + "/" + fileName;
			StringUtils.log("777", imagePath);
			image = new File(imagePath);
			if (!image.exists()) {
				image.createNewFile();
			}
		} catch (IOException e) {
			Logger.e(e, "");
			DialogUtil.showLongToast(this, "创建文件失败");
			image = null;
		}
		return image;
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, including the home button, closes the screen; the VdsAgent calls wrap the
		// handling and receive its result.
		VdsAgent.onOptionsItemSelected(this, item);
		finish();
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
