/*
 * Checks the Touch screen. Each tap stamps the current image 60 px up and left of the finger, with
 * sound and vibration. Back opens a menu that switches the image and clears the stamps, sets the
 * music volume, rates, shares or exits. Rating falls back to the web page when no store app takes
 * the link. A strong enough jolt returns to Main, and jolts too soon after the last are ignored.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class TouchTest extends ScreenTest {

	static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	static Dialog menu(QuasaTor_Touch touch) {
		// Back opens the menu, and the main looper has to run before the dialog is the latest one.
		touch.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void tapsStampTheImageCentredWithSoundAndVibration() {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		tap(content(touch.getWindow()), 400, 500);
		tap(content(touch.getWindow()), 100, 200);
		String drawn = draw(content(touch.getWindow())).getDescription();
		// A tap at (400, 500) draws at (340, 440), and a tap at (100, 200) draws at (40, 140).
		assertTrue(drawn.contains("at (340,440)"));
		assertTrue(drawn.contains("at (40,140)"));
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
		assertTrue(vibrating());
	}

	@Test
	public void menuPickSwitchesTheImageAndClearsTheScreen() {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		tap(content(touch.getWindow()), 400, 500);
		Dialog dialog = menu(touch);
		GridView grid = (GridView) dialog.findViewById(R.id.list_weapon_grid);
		// The grid shows nine images. Picking index 3 closes the menu and clears the stamps, and
		// the next tap stamps image04 with the crash sound.
		assertEquals(9, grid.getChildCount());
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertFalse(dialog.isShowing());
		assertFalse(draw(content(touch.getWindow())).getDescription().contains(" at "));
		tap(content(touch.getWindow()), 100, 200);
		String drawn = draw(content(touch.getWindow())).getDescription();
		assertTrue(drawn.contains("image04"));
		assertTrue(drawn.contains("at (40,140)"));
		assertFalse(drawn.contains("at (340,440)"));
		assertEquals(R.raw.crash, lastPlayer().getSourceResId());
	}

	@Test
	public void menuVolumeRateShareAndExit() {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		Dialog dialog = menu(touch);
		((SeekBar) dialog.findViewById(R.id.sound)).setProgress(2);
		assertEquals(2, ((AudioManager) touch.getSystemService(Context.AUDIO_SERVICE))
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		dialog.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=" + touch.getPackageName(), started(touch).getDataString());
		// Each action is reached through a freshly opened menu.
		menu(touch).findViewById(R.id.share).performClick();
		Intent share = started(touch);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(touch.getString(R.string.app_name)));
		menu(touch).findViewById(R.id.exit).performClick();
		assertEquals(Main.class.getName(), started(touch).getComponent().getClassName());
		assertTrue(touch.isFinishing());
	}

	@Test
	public void rateOpensTheWebPageWhenNoStoreAppTakesTheLink() {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		// Only a browser for https view links is registered, and checkActivities makes starts fail
		// when nothing resolves the intent. The market link therefore finds no handler and rate
		// falls back to the web URL.
		ComponentName browser = new ComponentName("web", "web.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(touch.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(touch.getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(touch.getApplication()).checkActivities(true);
		menu(touch).findViewById(R.id.rate).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + touch.getPackageName(),
				started(touch).getDataString());
	}

	@Test
	public void aJoltReturnsToMain() {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		// A reading of 30 is enough on its own, even at timestamp 0.
		accelerate(30, 0);
		assertEquals(Main.class.getName(), started(touch).getComponent().getClassName());
	}

	@Test
	public void joltsBelow22OrWithin400msOfTheLastLeaveNothing() throws InterruptedException {
		QuasaTor_Touch touch = launch(QuasaTor_Touch.class, R.id.touch);
		// 24 starts nothing, but -25 at the same timestamp returns to Main, so the weaker reading
		// did not start the gap.
		accelerate(24, 0);
		assertNull(started(touch));
		accelerate(-25, 0);
		assertEquals(Main.class.getName(), started(touch).getComponent().getClassName());
		// Every reading carries timestamp 0, yet waiting 401 ms of real time lets the next jolt
		// through, so the gap here is measured by the clock rather than by the event timestamps.
		accelerate(25, 0);
		assertNull(started(touch));
		Thread.sleep(401);
		accelerate(-25, 0);
		assertEquals(Main.class.getName(), started(touch).getComponent().getClassName());
	}
}
