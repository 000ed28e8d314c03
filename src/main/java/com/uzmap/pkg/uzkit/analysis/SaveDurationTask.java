/*
 * Queued task that writes one session-duration record to the manager's event store when the
 * analysis thread runs it.
 */
package com.uzmap.pkg.uzkit.analysis;

class SaveDurationTask implements Runnable {

	final AnalyticsManager manager;

	SaveDurationTask(AnalyticsManager manager, AnalyticsEvent event) {
		this.manager = manager;
		this.event = event;
	}

	@Override
	public void run() {
		manager.eventStore.saveDuration(event);
	}

	private final AnalyticsEvent event;
}
