/*
 * Runs on the analysis thread's looper; each message notifies the owner's listener, if one is set,
 * then queues the next heartbeat, so ticks keep repeating.
 */
package com.uzmap.pkg.uzkit.analysis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AnalysisHandler extends Handler {

	AnalysisHandler(AnalysisThread owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null != owner.manager) {
			owner.manager.onTick();
		}
		owner.scheduleTick();
	}

	final AnalysisThread owner;

}
