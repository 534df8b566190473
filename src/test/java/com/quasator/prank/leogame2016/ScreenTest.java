/*
 * Serves as the base for the screen tests. Before each test it fakes media files 500 ms long,
 * records each MediaPlayer shadow as it is created, adds an accelerometer and starts Main. Screens
 * are launched by clicking Main's buttons, so each gets the exact intent Main builds. The static
 * helpers send touches and sensor readings, draw views, read the vibrator and started intents, and
 * advance the main looper's clock.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A device with media and an accelerometer; screens are started from Main's buttons. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	/**
	 * Players are kept in creation order, so lastPlayer is always the newest one.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<>();
	Sensor accelerometer;
	Main main;
	ActivityController<?> controller;

	@Before
	public void device() {
		// Every source reports a 500 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// The accelerometer is added to the shadow sensor manager, so screens that ask for the
		// default accelerometer get this one.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager()).addSensor(accelerometer);
		main = Robolectric.setupActivity(Main.class);
	}

	<T extends Activity> T launch(Class<T> screen, int button) {
		// The intent Main starts is taken from its started queue, and the screen is built with
		// that intent so extras such as weapon_id reach it. The controller is kept so tests can
		// drive the screen's lifecycle.
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ActivityController<T> launched = Robolectric.buildActivity(screen, intent).setup();
		controller = launched;
		return launched.get();
	}

	static void assertVolumeKeyPasses(Activity activity) {
		// The activity must return false, which passes the key on to the system.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	static SensorManager sensorManager() {
		return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Only x is set, so the magnitude is |x|. The timestamp is converted from ms to ns: 1000 ms
	 * becomes 1,000,000,000 ns, which ShakeListener compares with its 300,000,000 ns gap.
	 */
	void accelerate(float x, long millis) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { x, 0, 0 })
				.setTimestamp(millis * 1000000).build());
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static View content(Window window) {
		// The first child of the content frame is the view the activity set as its content.
		return ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
	}

	static ShadowLegacyCanvas draw(View view) {
		// Drawing goes to a fixed 720 by 1280 bitmap, and the shadow canvas records each draw call
		// for the assertions.
		Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return Shadow.extract(canvas);
	}

	ShadowMediaPlayer lastPlayer() {
		return players.get(players.size() - 1);
	}

	static boolean vibrating() {
		return shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	static Intent started(Activity activity) {
		// Each call consumes one entry of the started queue, so it returns the next intent, or
		// null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void idle(long millis) {
		// This advances the main looper's clock and runs every task that falls due, including
		// delayed removals.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
