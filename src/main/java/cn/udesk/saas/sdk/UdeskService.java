package cn.udesk.saas.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.udesk.task.TaskRunner;

public class UdeskService extends Service {

	private TaskRunner mWorkerRunnable;
	private Thread mWorkerThread = null;

	private Object lockReset = new Object();

	private static UdeskService appService = null;

	/**
	 * Returns the instance that onCreate registered, or builds a plain new instance when none is
	 * registered yet.
	 */
	public static UdeskService getService() {
		if (appService == null) {
			synchronized (UdeskService.class) {
				if (appService == null) {
					appService = new UdeskService();
				}
			}
		}
		return appService;
	}

	public boolean isWorkerThreadAlive() {
		return mWorkerRunnable != null && mWorkerThread != null
				&& mWorkerThread.isAlive();
	}

	/**
	 * Creates the runner and thread lazily and starts the thread only if it is not already
	 * running.
	 */
	public void startWorkerThread() {
		if (mWorkerRunnable == null)
			mWorkerRunnable = new TaskRunner();
		if (mWorkerThread == null)
			mWorkerThread = new Thread(mWorkerRunnable);
		if (!mWorkerThread.isAlive())
			mWorkerThread.start();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (appService == null) {
			synchronized (UdeskService.class) {
				// Registers this instance only if getService has not already set one.
				if (appService == null)
					appService = this;
			}
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		reset();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Stops the runner and clears all references, so the next startWorkerThread builds a fresh
	 * runner and thread. The registered instance is cleared only when it is this one, so a
	 * service created after getService leaves the running worker registered.
	 */
	public void reset() {
		synchronized (lockReset) {
			if (mWorkerRunnable != null) {
				mWorkerRunnable.stop();
				mWorkerRunnable = null;
			}
			mWorkerThread = null;
			if (appService == this)
				appService = null;
		}
	}

	/**
	 * Does nothing when no runner exists.
	 */
	public void notifyNewData() {
		if (mWorkerRunnable != null) {
			mWorkerRunnable.wakeUp();
		}
	}

}
