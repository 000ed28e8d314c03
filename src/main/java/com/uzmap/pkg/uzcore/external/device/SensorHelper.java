/*
 * Streams readings from five kinds of device sensor to JavaScript call contexts, with one listener
 * per kind. start() looks up the sensor for a type code. If no listener of that kind exists, it
 * creates one bound to the given callback and registers it. Each listener turns every SensorEvent
 * into a JSON object with x, y, z, proximity and status fields and sends it with respond(json,
 * false). stop() unregisters one kind and finishes its call. stopAll() unregisters every kind and
 * drops the SensorManager, which start() fetches again on next use. start() and stop() share the
 * same type codes.
 */
package com.uzmap.pkg.uzcore.external.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.uzmap.pkg.uzapp.UZApplication;
import com.uzmap.pkg.uzcore.bridge.call.JsCallContext;

import org.json.JSONObject;

public class SensorHelper {
    /**
     * At most one listener per sensor kind; null means that kind is not running.
     */
    private AccelerometerListener accelerometerListener;
    private GyroscopeListener gyroscopeListener;
    private MagneticListener magneticListener;
    private OrientationListener orientationListener;
    private ProximityListener proximityListener;
    
    /**
     * Fetched on demand by start() and cleared by stopAll().
     */
    private SensorManager sensorManager;

    // type: 0 accelerometer, 1 gyroscope, 2 magnetic field, 3 proximity, 4 orientation
    public boolean start(int type, int interval, JsCallContext callback) {
    	// Returns false when the service or the requested sensor is missing, or the type code is
    	// unknown. A negative interval becomes SENSOR_DELAY_GAME. Values 0 to 3 are the platform's
    	// delay constants, and larger values are taken as a period in microseconds.
    	boolean suc = true;
    	if (interval < 0) {
    		interval = SensorManager.SENSOR_DELAY_GAME;
    	}
    	if (sensorManager == null) {
    		sensorManager = (SensorManager)
	                UZApplication.getInstance().getSystemService(Context.SENSOR_SERVICE);
    	}

        if (sensorManager == null) {
        	suc = false;
        } else {
	        switch (type) {
	        case 0:
	        	Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        	if (acc == null) {
	        		return false;
	        	}
	        	// If this kind is already running, the existing listener and its callback stay,
	        	// the new callback is ignored, and start() still returns true.
	        	if (accelerometerListener == null) {
	        		accelerometerListener = new AccelerometerListener(callback);
	        		sensorManager.registerListener(accelerometerListener, acc, interval);
	        	}
	            break;
	        case 1:
	        	Sensor gyr = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
	        	if (gyr == null) {
	        		return false;
	        	}
	        	if (gyroscopeListener == null) {
	        		gyroscopeListener = new GyroscopeListener(callback);
	        		sensorManager.registerListener(gyroscopeListener, gyr, interval);
	        	}
	            break;
	        case 2:
	        	Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        	if (mag == null) {
	        		return false;
	        	}
	        	if (magneticListener == null) {
	        		magneticListener = new MagneticListener(callback);
	        		sensorManager.registerListener(magneticListener, mag, interval);
	        	}
	            break;
	        case 4:
	        	Sensor acc2 = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	        	if (acc2 == null) {
	        		return false;
	        	}
	        	Sensor ori = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	        	if (ori == null) {
	        		return false;
	        	}
	        	// Orientation needs both the accelerometer and the magnetometer. One listener is
	        	// registered on both, so it receives events from each and combines the latest of
	        	// the two.
	        	if (orientationListener == null) {
	        		orientationListener = new OrientationListener(callback);
	        		sensorManager.registerListener(orientationListener, acc2, interval);
	        		sensorManager.registerListener(orientationListener, ori, interval);
	        	}
	            break;
	        case 3:
	        	Sensor prox = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	        	if (prox == null) {
	        		return false;
	        	}
	        	if (proximityListener == null) {
	        		proximityListener = new ProximityListener(callback);
	        		sensorManager.registerListener(proximityListener, prox, interval);
	        	}
	            break;
	        default:
	        	suc = false;
	        }
        }
        return suc;
    }

    public void stop(int type) {
        // Unknown type codes and kinds that are not running do nothing.
        // unregisterListener(listener) detaches the listener from every sensor, which covers both
        // sensors of type 4. finish() is called on the JS call only after its listener is
        // detached.
        JsCallContext callback = null;
        switch (type) {
        case 0:
        	if (accelerometerListener != null) {
                sensorManager.unregisterListener(accelerometerListener);
                callback = accelerometerListener.getCallback();
                accelerometerListener = null;
        	}
            break;
        case 1:
        	if (gyroscopeListener != null) {
                sensorManager.unregisterListener(gyroscopeListener);
                callback = gyroscopeListener.getCallback();
                gyroscopeListener = null;
        	}
            break;
        case 2:
        	if (magneticListener != null) {
        		sensorManager.unregisterListener(magneticListener);
	        	callback = magneticListener.getCallback();
	        	magneticListener = null;
        	}
            break;
        case 4:
        	if (orientationListener != null) {
        		sensorManager.unregisterListener(orientationListener);
	        	callback = orientationListener.getCallback();
	        	orientationListener = null;
        	}
            break;
        case 3:
        	if (proximityListener != null) {
        		sensorManager.unregisterListener(proximityListener);
	        	callback = proximityListener.getCallback();
	        	proximityListener = null;
        	}
            break;
        }
        if (callback != null) {
            callback.finish();
        }
    }

    public void stopAll() {
    	// Does not call finish() on any callback. Passing a null listener for a kind that is not
    	// running is handed to the platform as is.
    	if (sensorManager != null) {
    		sensorManager.unregisterListener(accelerometerListener);
    		sensorManager.unregisterListener(gyroscopeListener);
    		sensorManager.unregisterListener(magneticListener);
    		sensorManager.unregisterListener(proximityListener);
    		sensorManager.unregisterListener(orientationListener);
    		sensorManager = null;
    		
    		accelerometerListener = null;
    		gyroscopeListener = null;
    		magneticListener = null;
    		orientationListener = null;
    		proximityListener = null;
    	}
    }

    /**
     * Reports acceleration with every axis sign inverted; for example, a reading of (0, 0, 9.81)
     * is sent as (0, 0, -9.81).
     */
    private class AccelerometerListener implements SensorEventListener {

        private JsCallContext callback;

        public AccelerometerListener(JsCallContext callback) {
            this.callback = callback;
        }

        public JsCallContext getCallback() {
            return this.callback;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0] * -1;
            float y = event.values[1] * -1;
            float z = event.values[2] * -1;
            
            JSONObject json = new JSONObject();
            try {
                json.put("x", x);
                json.put("y", y);
                json.put("z", z);
                json.put("proximity", false);
                json.put("status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent with false, since readings keep flowing until stop() or stopAll() unregisters
            // this listener.
            this.callback.respond(json, false);
        }
    }

    /**
     * Works like the accelerometer listener but reports angular speed, again with each axis
     * negated.
     */
    private class GyroscopeListener implements SensorEventListener {

        private JsCallContext callback;

        public GyroscopeListener(JsCallContext callback) {
            this.callback = callback;
        }

        public JsCallContext getCallback() {
            return this.callback;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0] * -1;
            float y = event.values[1] * -1;
            float z = event.values[2] * -1;
            
            JSONObject json = new JSONObject();
            try {
                json.put("x", x);
                json.put("y", y);
                json.put("z", z);
                json.put("proximity", false);
                json.put("status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.callback.respond(json, false);
        }
    }

    /**
     * Magnetic field values are sent with their signs unchanged, unlike the other axis listeners.
     */
    private class MagneticListener implements SensorEventListener {

        private JsCallContext callback;

        public MagneticListener(JsCallContext callback) {
            this.callback = callback;
        }

        public JsCallContext getCallback() {
            return this.callback;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            
            JSONObject json = new JSONObject();
            try {
                json.put("x", x);
                json.put("y", y);
                json.put("z", z);
                json.put("proximity", false);
                json.put("status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.callback.respond(json, false);
        }
    }

    private class OrientationListener implements SensorEventListener {

        /**
         * The latest accelerometer and magnetometer readings, the 3x3 rotation matrix, and the
         * computed azimuth, pitch and roll.
         */
        private float[] gravity = new float[3];
        private float[] geomagnetic = new float[3];
        private float[] orientation = new float[3];
        private float[] aR = new float[9];

        private JsCallContext callback;

        public OrientationListener(JsCallContext callback) {
            this.callback = callback;
        }

        public JsCallContext getCallback() {
            return this.callback;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Each event updates only the array for its own sensor. The other array keeps its
                // last reading so the two can be combined.
                gravity = event.values;
            }

            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic = event.values;
            }

            // getRotationMatrix() fails when the readings cannot give a rotation, for example in
            // free fall; such events are skipped with no response.
            if (!SensorManager.getRotationMatrix(aR, null, gravity, geomagnetic)) {
                return;
            }
            SensorManager.getOrientation(aR, orientation);
            // Only the azimuth is converted to degrees
            orientation[0] = (float) Math.toDegrees(orientation[0]);
            
            JSONObject json = new JSONObject();
            try {
                // x is the negated azimuth in degrees; y and z are the negated pitch and roll,
                // still in radians. Example: an azimuth of 1.5708 rad becomes 90 degrees and is
                // sent as -90.
                json.put("x", orientation[0] * -1);
                json.put("y", orientation[1] * -1);
                json.put("z", orientation[2] * -1);
                json.put("proximity", false);
                json.put("status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.callback.respond(json, false);
        }
    }

    /**
     * Reports only near or far; x, y and z are fixed at 0.
     */
    private class ProximityListener implements SensorEventListener {

        private JsCallContext callback;

        public ProximityListener(JsCallContext callback) {
            this.callback = callback;
        }

        public JsCallContext getCallback() {
            return this.callback;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            boolean isNear = false;
            // The platform gives the distance in centimetres. A value under 1 counts as near: 0 is
            // near and 5 is far.
            if (event.values[0] < 1.0f) {
                isNear = true;
            }
            
            JSONObject json = new JSONObject();
            try {
                json.put("x", 0);
                json.put("y", 0);
                json.put("z", 0);
                json.put("proximity", isNear);
                json.put("status", true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.callback.respond(json, false);
        }
    }
}
