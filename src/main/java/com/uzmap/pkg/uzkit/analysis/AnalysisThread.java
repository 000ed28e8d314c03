/*
 * Background thread with its own looper that runs posted analytics tasks one at a time in order
 * and drives a heartbeat: scheduleTick queues a delayed empty message, and its handler notifies
 * the listener and schedules the next one.
 */
package com.uzmap.pkg.uzkit.analysis;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public class AnalysisThread extends HandlerThread {

	protected Handler handler;
	protected HeartbeatListener manager;

	public AnalysisThread() {
		super("UZ-Analysis", Process.THREAD_PRIORITY_BACKGROUND);
		// start must come before getLooper, which waits until the new thread has created its
		// looper.
		start();
		final Looper looper = getLooper();
		this.handler = new AnalysisHandler(this, looper);
	}

	protected void post(Runnable task) {
		handler.post(task);
	}

	// next heartbeat in three minutes
	protected void scheduleTick() {
		handler.sendEmptyMessageDelayed(0, 180000L);
	}

	protected void setListener(HeartbeatListener listener) {
		this.manager = listener;
	}

	public interface HeartbeatListener {
		public void onTick();
	}

}
