/*
 * Shows the app version, opens the signature protocol page for direct-sale users, and runs the
 * self-update flow. The update data is held in updateInfo. showUpdateInfoDialog and verifyApkMd5
 * both read from it, so it must be set before either of them runs. DownloadTask writes the APK to
 * a fixed cache path. On success it starts CheckMd5Task, which compares the file's MD5 with
 * updateInfo.md5 and, on a match, posts AboutUpdateRunnable to the handler. installApk makes the
 * file readable, hands it to the package installer and finishes the activity.
 */
package com.torderel.marketbox;

import com.orhanobut.logger.Logger;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.AppConfig;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.UpdateInfo;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	UpdateInfo updateInfo = null;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * on the main thread.
	 */
	private Handler handler = new Handler();
	ResponseCallback2<UpdateInfo> updateCallback = new UpdateCheckCallback(this);
	FrameLayout checkUpdateLayout;

	private TextView versionText;

	private FrameLayout signatureLayout;

	//提示已是最新版本
	final void showLatestVersionDialog() {
		String version = AppConfig.version;

		StringBuilder msg = new StringBuilder();
		msg.append(getString(R.string.current_version));
		msg.append(version);
		msg.append(getString(R.string.no_update_message));

		AppAlertDialog dialog = new AppAlertDialog(this);
		dialog.setTitle(R.string.update);
		dialog.setMessage(msg.toString());
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.ok,
				new AboutDialogClickListener(this, dialog));
		dialog.show();
	}

	void showUpdateDialog(String msg) {
		AppAlertDialog dialog = new AppAlertDialog(this);
		dialog.setTitle(R.string.update);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.setPositiveButton(R.string.ok,
				new UpdateDialogClickListener(this, dialog));
		dialog.show();
	}

	// 展示更新信息
	void showUpdateInfoDialog(final boolean forceUpdate) {
		// fileSize must parse as a long; a value such as "12ab" throws NumberFormatException,
		// which is caught below and shown as a network-error toast instead of the dialog.
		StringBuffer contentBuffer = new StringBuffer();

		try {
			contentBuffer.append(getString(R.string.changelog))
					.append(updateInfo.content)
					.append(getString(R.string.update_size))
					.append(android.text.format.Formatter.formatFileSize(this,Long.parseLong(updateInfo.fileSize)))
					.append(getString(R.string.new_version))
					.append(updateInfo.lastestVersion);

			AppAlertDialog dialog = new AppAlertDialog(this);
			dialog.setCancelable(false);
			// forceUpdate changes only the title; both the download and cancel buttons are shown
			// either way.
			dialog.setTitle(forceUpdate ? R.string.update_must : R.string.update);
			dialog.setMessage(contentBuffer.toString());
			dialog.setPositiveButton(R.string.download_install,new AboutDownloadClickListener(this));
			dialog.setNegativeButton(R.string.cancel,new AboutDialogListener(this));
			dialog.show();
		} catch (NumberFormatException e) {
			e.printStackTrace();
			DialogUtil.showLongToastRes(this,R.string.error_network_connection);
		}
	}

	private void postInstallStep() {
		// Posting defers the next step to the main thread until after onVerifyResult has returned.
		handler.post(new AboutUpdateRunnable(this));
	}

	final void installApk() {
		File cacheDir = getCacheDir();
		String apkPath = getApkPath();
		chmodFile("644", apkPath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkPath),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	public String getApkPath() {
		File cacheDir = getCacheDir();
		// A fixed file name means every download overwrites the one path that verification and
		// installation both read.
		return cacheDir.getAbsolutePath() + "/minicashbox.apk";
	}

	public boolean verifyApkMd5() {
		String path = getApkPath();

		Logger.e("Checking md5 of file:" + path);

		String md5 = StringUtils.getFileMd5(path);
		Logger.e("file md5:" + md5);
		Logger.e("info md5:" + updateInfo.md5);

		// A null digest counts as a mismatch; the comparison ignores case, so upper- and
		// lower-case hex strings both match.
		return md5 != null && md5.equalsIgnoreCase(updateInfo.md5);
	}

	public void chmodFile(String fileMode, String path) {
		try {
			// Runs chmod as a separate process without waiting for it to finish; a failure to
			// start it is only logged.
			String command = "chmod " + fileMode + " " + path;
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener clickListener = new CheckUpdateClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about);

		bindViews();

		initVersionText();

		bindListeners();

	}

	private void bindViews() {
		checkUpdateLayout = (FrameLayout) findViewById(R.id.fl_check_new_version);
		signatureLayout = (FrameLayout) findViewById(R.id.fl_signature_protocol);
		versionText = (TextView) findViewById(R.id.tv_about_version);
	}

	private void initVersionText() {
		setTitle(getString(R.string.about_title));

		String version = AppConfig.version;
		// Exactly one version value is displayed with a substituted label; every other version is
		// shown unchanged.
		if ("1.5.1.2".equals(version)) {
			version = "1.5.2" + "试用版";
		}

		// The version is formatted into an HTML string resource and rendered with Html.fromHtml.
		versionText.setText(Html.fromHtml(String.format(getString(R.string.more_about_app), version)));

		// The signature protocol row is made visible only for direct-sale users; otherwise it
		// keeps the visibility set in the layout.
		if (UserModel.SYSTEM_TYPE_DIRECT_SALE == IApplication.getInstance().getUserModel().getSystemType()) {
			signatureLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO analytics SDK before it is handled.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.fl_signature_protocol:
				InnerBrowserActivity.launchWithTitleAndUpdate(this,
						"http://m.vendor.example/other/kaitongbao/20150706/",
						getString(R.string.signature_protocol), true, null);
				break;
		}
	}

	private void bindListeners() {
		// The check-update row has its own listener; the activity's onClick handles only the
		// signature row.
		checkUpdateLayout.setOnClickListener(clickListener);
		signatureLayout.setOnClickListener(AboutActivity.this);
	}

	/**
	 * Hashes the downloaded file off the main thread and encodes the outcome as 1 for a match and
	 * 2 for a mismatch, which onVerifyResult maps to install or an error toast.
	 */
	class CheckMd5Task extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			return verifyInBackground(params);
		}

		protected Integer verifyInBackground(Void... params) {
			boolean verify = verifyApkMd5();
			return verify ? 1 : 2;
		}

		@Override
		protected void onPostExecute(Integer result) {
			onVerifyResult(result);
		}

		protected void onVerifyResult(Integer result) {
			dismissProgress();
			// Re-enables the check-update row once verification ends, whatever the result.
			checkUpdateLayout.setEnabled(true);

			switch (result) {
				case 1:
					postInstallStep();
					break;

				case 2:
					DialogUtil.showLongToastRes(AboutActivity.this,R.string.valid_error);
					break;

				default:
					Logger.d("unknown error.");
			}
		}

	}

	/**
	 * Downloads the URL in params[0] to getApkPath, publishing the running byte count and the
	 * total length, then chains into CheckMd5Task when the status is OK.
	 */
	class DownloadTask extends AsyncTask<String, Integer, TaskResult> {

		@Override
		@TargetApi(11)
		protected void onPreExecute() {
			super.onPreExecute();

			// 适配Honeycomb版本
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Labels in KB because updateProgress divides the byte counts by 1000.
				progressDialog.setProgressNumberFormat("%1d KB/%2d KB");
			}

			// Skips showing the dialog if the activity is already finishing.
			if (!isFinishing()) {
				progressDialog.show();
			}
		}

		protected TaskResult downloadApk(String... urls) {
			URL url;
			InputStream is = null;
			FileOutputStream fos = null;
			HttpURLConnection connection = null;
			TaskResult result = new TaskResult();

			try {
				url = new URL(urls[0]);
				connection = (HttpURLConnection) url.openConnection();
				is = connection.getInputStream();

				String apkPath = getApkPath();

				// 删除之前的老文件
				FileUtil2.deleteIfExists(apkPath);

				chmodFile("644", apkPath);
				fos = new FileOutputStream(apkPath);

				byte[] buffer = new byte[1024];
				int size = 0;
				int current = 0;
				connection.connect();
				int resCode = connection.getResponseCode();

				// Any HTTP status of 400 or above ends the task with NETWORK_ERROR before any
				// bytes are written.
				if (resCode >= 400) {
					result.status = TaskResult.Result.NETWORK_ERROR;
					return result;
				}

				if (is != null) {
					// getContentLength gives -1 when the length is unknown; after three full
					// 1024-byte reads, size is 3072, and it is sent together with that total.
					long max = connection.getContentLength();

					while ((current = is.read(buffer)) != -1) {
						fos.write(buffer, 0, current);
						size += current;
						publishProgress(size, (int) max);
					}

					fos.flush();

					connection.disconnect();

					is.close();
					if (fos != null) {
						fos.close();
					}
				}

			} catch (IOException e) {
				result.exception = e;
				result.status = TaskResult.Result.IO_ERROR;
				e.printStackTrace();
				return result;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException ignored) {
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ignored) {
					}
				}
				if (connection != null) {
					connection.disconnect();
				}
			}

			return result;
		}

		protected void updateProgress(Integer... values) {
			// Integer division turns bytes into KB; for example, 2,500,000 of 5,000,000 bytes
			// shows as 2500 of 5000.
			progressDialog.setProgress(values[0] / 1000);
			progressDialog.setMaxProgress(values[1] / 1000);
		}

		protected void onDownloadResult(TaskResult result) {
			dismissProgress();
			switch (result.status) {
				case OK:
					if (!AboutActivity.this.isFinishing()) {
						// Shows a verifying progress dialog, but only if the activity is not
						// finishing; CheckMd5Task dismisses it when it reports its result.
						progressDialog = showProgress(getString(R.string.system_update_verifying_status_text), true);
					}
					CheckMd5Task task = new CheckMd5Task();
					task.execute();
					break;

				case NETWORK_ERROR:
				case IO_ERROR:
					// Both error statuses show the same network-error toast.
					DialogUtil.showLongToastRes(AboutActivity.this,R.string.error_network_connection);
					break;
			}
		}

		@Override
		protected TaskResult doInBackground(String... params) {
			return downloadApk(params);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		@Override
		protected void onPostExecute(TaskResult result) {
			onDownloadResult(result);
		}

	}

}
