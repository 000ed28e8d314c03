/*
 * Receives the response to a geo report and only logs success or failure through the manager;
 * nothing is stored or retried.
 */
package com.uzmap.pkg.uzkit.analysis;

import com.uzmap.pkg.uzkit.request.RequestCallback;
import com.uzmap.pkg.uzkit.request.Response;

class GeoCallback implements RequestCallback {

	final AnalyticsManager manager;

	GeoCallback(AnalyticsManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(Response result) {
		if (result.isSuccess()) {
			manager.logDebug("Geo ok! result: " + result);
		} else {
			manager.logError("Geo faild! result: " + result);
		}
	}
}
