/*
 * Queued task that writes one named event to the manager's event store when the analysis thread
 * runs it.
 */
package com.uzmap.pkg.uzkit.analysis;

class SaveEventTask implements Runnable {

	final AnalyticsManager manager;

	SaveEventTask(AnalyticsManager manager, AnalyticsEvent event) {
		this.manager = manager;
		this.event = event;
	}

	@Override
	public void run() {
		manager.eventStore.saveEvent(event);
	}

	private final AnalyticsEvent event;

}
