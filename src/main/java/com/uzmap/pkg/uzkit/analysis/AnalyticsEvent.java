/*
 * Holds one analytics entry, stamped with its creation time; toJson writes only id, duration and
 * timestamp, so category and label are not included.
 */
package com.uzmap.pkg.uzkit.analysis;

import org.json.JSONObject;

public class AnalyticsEvent {

	public String category;
	public String label;
	public String sessionId;
	public long duration;
	public long timestamp;

	public AnalyticsEvent() {
		timestamp = System.currentTimeMillis();
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", this.sessionId);
			obj.put("duration", this.duration);
			obj.put("timestamp", this.timestamp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
}
