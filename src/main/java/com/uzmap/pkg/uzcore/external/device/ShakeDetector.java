/*
 * Watches the accelerometer for a sudden shake, then vibrates the device and calls the
 * ShakeCallback. start() registers this object as the accelerometer listener. onSensorChanged()
 * samples readings at most every 70 ms, and when the change since the last sample is fast enough
 * it calls vibrate(). vibrate() fetches the Vibrator once and then notifies the callback. stop()
 * unregisters the listener and clears the callback, so setShakeCallback() must be called again to
 * get notices after a later start().
 */
package com.uzmap.pkg.uzcore.external.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.uzmap.pkg.uzapp.UZApplication;

public class ShakeDetector implements SensorEventListener {

    private ShakeCallback shakeCallback;

    private Vibrator vibrator;
    private Sensor accelerometer;
    private SensorManager sensorManager;

    /**
     * State of the last accepted sample. lastTime starts at 0, so the first event is always
     * accepted.
     */
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    
    public void start() {
        sensorManager = (SensorManager) UZApplication.getInstance().getSystemService(
                Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            setShakeCallback(null);
            vibrator = null;
        }
    }

    public void setShakeCallback(ShakeCallback callback) {
        this.shakeCallback = callback;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long curTime = System.currentTimeMillis();
        // Sample at most every 70 ms
        if ((curTime - lastTime) >= 70) {
            long diff = curTime - lastTime;
            lastTime = curTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            // Change per millisecond, scaled by 10000. Deltas of (21, 0, 0) over 70 ms give 21 /
            // 70 * 10000 = 3000, just enough to count as a shake; (3, 4, 0) over 70 ms gives about
            // 714.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diff * 10000;
            if (speed >= 3000) {
                vibrate();
            }
        }
    }

    private void vibrate() {
        // The Vibrator is fetched on the first shake and kept until stop() clears it.
        if (vibrator == null) {
            try {
                vibrator = (Vibrator) UZApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (vibrator != null) {
            // The pattern waits 500 ms, vibrates 200 ms, pauses 500 ms, then vibrates 200 ms; -1
            // plays it once without repeating.
            vibrator.vibrate(new long[] {500,200,500,200}, -1);
        }
        
        if (shakeCallback != null) {
            shakeCallback.onShake();
        }
    }
}
