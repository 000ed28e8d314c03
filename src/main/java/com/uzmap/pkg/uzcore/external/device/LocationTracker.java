/*
 * Reports the device location to a JavaScript call context, or reports a timeout when no fix
 * arrives in time. startUpdates() maps the call's options to platform criteria, cancels any
 * earlier request and registers a LocationCallback with the LocationManager. It also posts a
 * delayed message to this Handler, which acts as the timeout. A fix cancels that message and
 * responds with the coordinates, stopping updates when autoStop is set. If the message fires
 * first, the tracker responds with a failed status and stops updates. At most one listener is
 * active; it is held in the listener field and cleared by stopUpdates().
 */
package com.uzmap.pkg.uzcore.external.device;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.Logger;
import com.uzmap.pkg.uzcore.bridge.call.JsCallContext;
import com.uzmap.pkg.uzcore.page.action.IntParser;

import org.json.JSONObject;

public class LocationTracker extends Handler {
	
	private LocationManager locationManager;
	
	private LocationCallback listener;
	
	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so the tracker
	 * must be built on a thread that has one; timeouts run on that thread.
	 */
	public LocationTracker () {
		super();
		this.locationManager = (LocationManager) UZApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
	}
	
	// The delayed message means no location arrived in time
	@Override
	public void handleMessage(Message msg) {
		// Any message counts as a timeout, since message 0 is the only one this class posts.
		if (listener != null) {
			listener.onTimeout();
		}
	}
	
	public void startUpdates(JsCallContext callback) {
		int acc = IntParser.parse(callback.getValue("accuracy"), 0);
		
		int ac;
		// A parsed accuracy of 0 or 1 asks for fine accuracy; 2, 3 and every other value ask for
		// coarse.
		switch (acc) {
		case 0:
		case 1:
			ac = Criteria.ACCURACY_FINE;
			break;
		case 2:
		case 3:
			ac = Criteria.ACCURACY_COARSE;
			break;
		default:
			ac = Criteria.ACCURACY_COARSE;
			break;
		}
		
		// filter becomes the minimum distance between updates passed to requestLocationUpdates().
		float filter = (float) callback.getDouble("filter");
		boolean autoStop = callback.getBoolean("autoStop");
		
		// Removes the previous listener and the pending timeout, so a new call replaces an active
		// request instead of adding to it.
		stopUpdates();
		
		listener = new LocationCallback(callback);
		listener.setAutoStop(autoStop);
		
		requestLocation(filter, autoStop, ac, listener);
	}

	public void stopUpdates() {
		if (listener != null) {
			locationManager.removeUpdates(listener);
			listener = null;
		}
		
		removeMessages(0);
	}
	
	private void requestLocation(float filter, boolean autoStop, int accuracy, LocationCallback callback) {
		removeMessages(0);
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(accuracy);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_HIGH);
		criteria.setSpeedRequired(false);
		// Only enabled providers are considered; if none matches, the network provider is
		// requested anyway.
		String provider = locationManager.getBestProvider(criteria, true);
		if (TextUtils.isEmpty(provider)) {
			provider = LocationManager.NETWORK_PROVIDER;
		}
		Logger.debug("Geo BestProviderr: " + provider);
		
		// A minimum time of 0 lets every update through, subject only to the distance filter.
		locationManager.requestLocationUpdates(provider, 0, filter, callback);
		// Report a timeout if no location arrives within 90 seconds
		sendEmptyMessageDelayed(0, 90000);
	}
	
	public void release() {
		stopUpdates();
	}
	
	private class LocationCallback implements LocationListener {

		private JsCallContext callback;
		private boolean autoStop;
		
		public LocationCallback(JsCallContext callback) {
			this.callback = callback;
		}
		
		public void setAutoStop(boolean autoStop) {
			this.autoStop = autoStop;
		}
		
		/**
		 * Runs from handleMessage() on the Handler's thread. It fills the same fields a fix would,
		 * with zero coordinates and status false.
		 */
		public void onTimeout() {
			if (callback != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("latitude", 0);
					json.put("longitude", 0);
					json.put("timestamp", 0);
					json.put("status", false);
					json.put("msg", "timeout!");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The second argument is true here, and in onLocationChanged() exactly when
				// updates stop after that response.
				callback.respond(json, true);
			}
            stopUpdates();
            Logger.debug("onLocationChanged: timeout");
		}
		
		@Override
		public void onLocationChanged(Location location) {
			// A fix arrived in time, so the pending timeout no longer applies.
			removeMessages(0);
			double lat = location.getLatitude(),
                    lon = location.getLongitude();
			long timestamp = System.currentTimeMillis();
			
			if (callback != null) {
				JSONObject json = new JSONObject();
				try {
					json.put("latitude", lat);
					json.put("longitude", lon);
					json.put("timestamp", timestamp);
					json.put("status", true);
					json.put("msg", "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				callback.respond(json, autoStop);
			}
			
			// Without autoStop the listener stays registered, and each later fix responds again.
			if (autoStop) {
                stopUpdates();
			}
			
			Logger.debug("onLocationChanged: lat: " + lat + " , log: " + lon);
		}

		@Override
		public void onProviderDisabled(String provider) {
			Logger.debug("onProviderDisabled");
		}

		@Override
		public void onProviderEnabled(String provider) {
			Logger.debug("onProviderEnabled");
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			Logger.debug("onStatusChanged: " + provider + " , " + status);
		}
	}
}
