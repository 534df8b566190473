/*
 * Checks the Crash screen. Launching it adds one bitmap overlay window, plays the glass sound and
 * vibrates. The configured number of shakes, or back, returns to Main and removes the overlay. Any
 * end of the activity unregisters the shake listener. Settings changed on Main decide the count,
 * the sound and the vibration.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class CrashTest extends ScreenTest {

	/**
	 * The crack overlay is a window manager view with a bitmap background, so any other windows
	 * are filtered out.
	 */
	static List<View> overlays() {
		ShadowWindowManagerImpl wm = Shadow.extract(context().getSystemService(Context.WINDOW_SERVICE));
		List<View> overlays = new ArrayList<>();
		for (View view : wm.getViews())
			if (view.getBackground() instanceof BitmapDrawable)
				overlays.add(view);
		return overlays;
	}

	@Test
	public void overlayShowsACrackWithSoundAndVibration() {
		Crash crash = launch(Crash.class, R.id.crash);
		assertEquals(1, overlays().size());
		assertEquals(R.raw.glass, lastPlayer().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
		assertTrue(vibrating());
		assertFalse(crash.isFinishing());
	}

	@Test
	public void threeShakesEndItAndShakesInsideTheGapCountOnce() {
		Crash crash = launch(Crash.class, R.id.crash);
		// A reading of 25 is about 15.2 away from gravity, so it counts at 1000 ms. 1200 ms falls
		// inside the 300 ms gap, and 5 at 1600 ms is only about 4.8 away, so neither counts. 2000
		// ms counts as the second shake, and -25 at 2400 ms is the third.
		accelerate(25, 1000);
		accelerate(25, 1200);
		accelerate(5, 1600);
		accelerate(25, 2000);
		assertNull(started(crash));
		assertEquals(1, overlays().size());
		accelerate(-25, 2400);
		assertEquals(Main.class.getName(), started(crash).getComponent().getClassName());
		assertTrue(overlays().isEmpty());
		assertTrue(crash.isFinishing());
	}

	@Test
	public void backRaisesPromtAndReturnsToMain() {
		Crash crash = launch(Crash.class, R.id.crash);
		assertVolumeKeyPasses(crash);
		crash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(overlays().isEmpty());
		// Back stores 1 under PROMT in the guanka preferences. The three shakes that follow start
		// nothing, because the listener has stopped.
		assertEquals(1, crash.getSharedPreferences("guanka", 0).getInt("PROMT", 0));
		assertEquals(Main.class.getName(), started(crash).getComponent().getClassName());
		accelerate(25, 1000);
		accelerate(25, 2000);
		accelerate(25, 3000);
		assertNull(started(crash));
	}

	@Test
	public void destroyedAnotherWayItTakesItsOverlayAndStopsListening() {
		Crash crash = launch(Crash.class, R.id.crash);
		// Stopping and destroying without back must still remove the overlay and stop the shakes.
		controller.pause().stop().destroy();
		assertTrue(overlays().isEmpty());
		accelerate(25, 1000);
		accelerate(25, 2000);
		accelerate(25, 3000);
		assertNull(started(crash));
	}

	@Test
	public void settingsChangedOnMainReachCrash() {
		((EditTextPreference) main.findPreference("mendvibCountsPref")).setText("1");
		((ListPreference) main.findPreference("breakSoundsPref")).setValue("crash2");
		((CheckBoxPreference) main.findPreference("vipratePref")).setChecked(false);
		((CheckBoxPreference) main.findPreference("soundPref")).setChecked(false);
		Crash crash = launch(Crash.class, R.id.crash);
		// With sound off the player is still created for the chosen sound but only prepared, never
		// started. With a count of 1, a single shake ends the screen without vibrating.
		assertEquals(R.raw.crash2, lastPlayer().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.PREPARED, lastPlayer().getState());
		assertFalse(vibrating());
		accelerate(25, 1000);
		assertFalse(vibrating());
		assertTrue(crash.isFinishing());
	}
}
