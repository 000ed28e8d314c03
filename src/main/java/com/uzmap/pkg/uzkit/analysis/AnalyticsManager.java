/*
 * Singleton that tracks foreground sessions and named events and reports them to a server.
 * onResume continues or starts a session, and onPause records the seconds since the last record,
 * uploads stored data and then disables reporting until the next resume. Writes to the event store
 * go through the background thread's queue unless they are made directly. A successful upload
 * whose body has status 1 clears the reported entries, while geo reports are sent separately and
 * only logged.
 */
package com.uzmap.pkg.uzkit.analysis;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.Logger;
import com.uzmap.pkg.uzcore.info.AppInfo;
import com.uzmap.pkg.uzkit.request.RequestCallback;
import com.uzmap.pkg.uzkit.request.Response;

import org.json.JSONObject;

public class AnalyticsManager implements AnalysisThread.HeartbeatListener {

	/**
	 * Created and initialised lazily by the first getInstance call.
	 */
	private static AnalyticsManager instance;
	private AnalysisThread thread;
	EventStore eventStore;

	/**
	 * resumeTime and pauseTime mark the last switches into and out of the foreground; lastTickTime
	 * is the start of the span not yet recorded and is moved forward by each recordSession.
	 */
	private long resumeTime, pauseTime, lastTickTime;
	private String sessionId;
	/**
	 * Set on pause and cleared on resume; while it is set, uploadStatistics and reportGeoLocation
	 * return without sending.
	 */
	private boolean disabled;

	private AnalyticsManager() {
	}

	private void init() {
		this.thread = new AnalysisThread();
		this.eventStore = new EventStore();
		eventStore.init(UZApplication.getInstance());
		this.thread.setListener(this);
		// The first session id is the start time in milliseconds, written as text.
		this.sessionId = Long.toString(System.currentTimeMillis());
	}

	public static AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager();
			instance.init();
		}
		return instance;
	}

	public final void onResume(AppInfo info) {
		setDisabled(false);
		this.resumeTime = System.currentTimeMillis();
		this.lastTickTime = resumeTime;
		// a new session starts after more than 30 seconds in the background
		if (resumeTime - pauseTime > 30 * 1000) {
			// pauseTime starts at 0, so the first resume always starts a new session. For example,
			// pausing at 100000 ms and resuming at 145000 ms gives 45 s, so the id becomes
			// "145000", while resuming at 120000 keeps the old id.
			this.sessionId = Long.toString(resumeTime);
		}
	}

	public final void onPause(AppInfo info) {
		this.pauseTime = System.currentTimeMillis();
		recordSession(false);
		// uploadStatistics must run before setDisabled(true), because it returns early when
		// disabled. The duration from recordSession(false) is only queued, so it may not be stored
		// yet when the upload reads the store.
		uploadStatistics(info);
		setDisabled(true);
	}

	public final void flush() {
		// Records the open span synchronously on the caller's thread instead of through the queue.
		recordSession(true);
	}

	public void onEvent(String eventId, String eventLabel) {
		// An event with a null id or a null label is dropped without notice.
		if (null != eventId && null != eventLabel) {
			AnalyticsEvent event = new AnalyticsEvent();
			event.category = eventId;
			event.label = eventLabel;
			post(new SaveEventTask(this, event));
		}
	}

	public void addRecord(String sessionId, long duration, boolean directly) {
		AnalyticsEvent AnalyticsEvent = new AnalyticsEvent();
		AnalyticsEvent.sessionId = sessionId;
		AnalyticsEvent.duration = duration;
		// With directly set, the write happens on the caller's thread; otherwise it is queued on
		// the analysis thread, in order with the other queued writes.
		if (directly) {
			eventStore.saveDuration(AnalyticsEvent);
		} else {
			post(new SaveDurationTask(this, AnalyticsEvent));
		}
	}

	private void recordSession(boolean directly) {
		long pastTime = System.currentTimeMillis();
		// The value is whole seconds, truncated: 2999 ms counts as 2 s, and the leftover
		// milliseconds are lost because lastTickTime moves to now.
		int secs = (int) ((pastTime - lastTickTime) / 1000);
		lastTickTime = pastTime;
		addRecord(sessionId, secs, directly);
	}

	public final void uploadStatistics(AppInfo info) {
		// Each of these guards returns without sending: reports blocked, reports not allowed,
		// manager disabled, no info, or a Logger mode other than 2.
		if (UZApplication.getInstance().isReportBlocked()) {
			return;
		}

		if (!UZApplication.getInstance().isReportAllowed()) {
			return;
		}

		if (isDisabled() || info == null || 2 != Logger.getMode()) {
			return;
		}

		String sessionInfo = eventStore.getBehaviorInfo();
		String eventInfo = eventStore.getEventInfo();
		// Nothing is sent only when both reads return null; an empty string still leads to a
		// request.
		if (null == sessionInfo && null == eventInfo) {
			return;
		}

		String appId = info.appId;
		String appVersion = Logger.getAppVersion();
		String url = ServerConfig.Api.getBaseUrl() + "/AM_Service_API/StatisticAnalysis";

		com.uzmap.pkg.uzkit.request.Request request = new com.uzmap.pkg.uzkit.request.Request();
		request.setUrl(url);
		request.setMethod(1);
		request.setDataType(0);
		request.setUseCache(false);
		request.setAppId(appId);
		request.addParam("systemType", "android");
		request.addParam("appVersion", appVersion);
		// Falls back to "unknown" when Build.DEVICE is null or empty.
		request.addParam("model", !TextUtils.isEmpty(Build.DEVICE) ? Build.DEVICE
				: "unknown");
		request.addParam("systemVersion", Build.VERSION.RELEASE);
		request.addParam("reportTime", Logger.formatTime(System.currentTimeMillis()));
		// behaviorInfo is added even when null, whereas eventInfo is added only when non-empty.
		request.addParam("behaviorInfo", sessionInfo);
		if (!TextUtils.isEmpty(eventInfo)) {
			request.addParam("eventInfo", eventInfo);
		}

		ReportCallback reportCallback = new ReportCallback();
		com.uzmap.pkg.uzkit.request.RequestManager.getInstance().execute(request, reportCallback);
	}

	public void reportGeoLocation(final double latitude,
			final double longitude, String appId) {
		// A latitude or longitude of exactly zero is treated as no position, so a point on the
		// equator or the prime meridian is never reported.
		if (isDisabled() || TextUtils.isEmpty(appId) || 0 == latitude
				|| 0 == longitude) {
			return;
		}

		String url = ServerConfig.Api.getBaseUrl() + "/AM_Service_API/GeoDataReport";
		com.uzmap.pkg.uzkit.request.Request request = new com.uzmap.pkg.uzkit.request.Request();
		request.setUrl(url);
		request.setMethod(1);
		request.setUseCache(false);
		request.setDataType(0);
		request.setAppId(appId);
		request.addParam("systemType", "android");
		request.addParam("appVersion", Logger.getAppVersion());
		request.addParam("longitude", "" + longitude);
		request.addParam("latitude", "" + latitude);
		// Unlike uploadStatistics, this reportTime is raw epoch milliseconds, not passed through
		// Logger.formatTime.
		request.addParam("reportTime", "" + System.currentTimeMillis());
		GeoCallback geoCallback = new GeoCallback(this);
		com.uzmap.pkg.uzkit.request.RequestManager.getInstance().execute(request, geoCallback);
	}

	/**
	 * Only a JSON body with status 1 clears the reported entries. Any other status, a missing
	 * status (optInt gives 0) or an unparsable body leaves them for the next upload.
	 */
	private void handleReportResponse(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			int status = obj.optInt("status");
			if (1 == status) {
				eventStore.clearReported();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	void logDebug(String msg) {
		// Both log helpers replace a null message with an empty string.
		Log.d("ldx", msg != null ? msg : "");
	}

	void logError(String msg) {
		Log.e("ldx", msg != null ? msg : "");
	}

	public void post(Runnable runnable) {
		thread.post(runnable);
	}

	public String getCachedData() {
		return eventStore.getCachedData();
	}

	public void clearCache() {
		eventStore.clearCache();
	}

	@Override
	public void onTick() {
	}

	/**
	 * Each instance takes the next value of the shared counter as its index, so the "out" log line
	 * can be matched with its result line.
	 */
	class ReportCallback implements RequestCallback {

		private int index;

		public ReportCallback() {
			callbackCount++;
			index = callbackCount;
			Log.i("ldx", "analysis out: " + index);
		}

		@Override
		public void onResult(Response result) {
			if (result.isSuccess()) {
				logDebug("analysis ok! result: " + result + " , " + index);
				handleReportResponse(result.body);
			} else {
				logError("analysis faild! result: " + result + " , " + index);
			}
		}
	}

	/**
	 * Counts the ReportCallback instances created in this process; each constructor increments it
	 * and it is never reset.
	 */
	static int callbackCount = 0;
}
