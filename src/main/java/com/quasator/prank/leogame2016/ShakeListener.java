package com.quasator.prank.leogame2016;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and calls onShake() each time it has counted the given number of
 * shakes. A shake is a reading at least SHAKE_FORCE away from gravity, more than SHAKE_GAP_NS
 * after the last one counted, so one swing of the phone counts once.
 */
public class ShakeListener implements SensorEventListener {
	private static final float SHAKE_FORCE = 12f;
	private static final long SHAKE_GAP_NS = 300000000L;

	public interface OnShakeListener {
		void onShake();
	}

	private SensorManager mSensorMgr;
	private OnShakeListener mShakeListener;
	private int mCount;
	private int mShakes;
	private long mLastShake;

	public ShakeListener(Context context, int count) {
		mCount = count;
		mSensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mSensorMgr.registerListener(this, mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * A null listener also stops listening to the accelerometer.
	 */
	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
		if (listener == null)
			mSensorMgr.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		float force = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
		if (force < SHAKE_FORCE || event.timestamp - mLastShake <= SHAKE_GAP_NS)
			return;
		mLastShake = event.timestamp;
		if (++mShakes >= mCount && mShakeListener != null) {
			mShakes = 0;
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
