/*
 * Checks the Electric screen. A finger drags glowing bolts with the voltage sound and vibration,
 * and lifting it clears the bolts, releases the player and stops vibrating. Back opens a Setting
 * dialog whose buttons pick a colour through the picker, reset it, rate the app or exit. Repeated
 * drags must leave only one timer thread, and exit cancels it.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Set;

public class ElectricTest extends ScreenTest {

	/** The colour of the glow of the bolts drawn now, or 0 when none are drawn. */
	static int glow(QuasaTor_Electric electric) {
		// The content view is drawn onto a 720 by 1280 bitmap, and the colour is taken from the
		// paint of the second line the canvas recorded.
		ShadowLegacyCanvas canvas = draw(content(electric.getWindow()));
		return canvas.getLinePaintHistoryCount() == 0 ? 0 : canvas.getDrawnLine(1).paint.getColor();
	}

	static Dialog setting(QuasaTor_Electric electric) {
		// Back opens the Setting dialog, and the latest dialog is checked by its title text.
		electric.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Setting", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		return dialog;
	}

	static void click(Dialog dialog, String word) {
		// Every button whose text equals the word is clicked, so the texts have to be unique for a
		// single click.
		for (int id : new int[] { R.id.positiveButton, R.id.negativeButton, R.id.neutralButton, R.id.changeButton })
			if (((TextView) dialog.findViewById(id)).getText().toString().equals(word))
				dialog.findViewById(id).performClick();
	}

	/** How many timer threads started since before are still alive. */
	static int timers(Set<Thread> before) throws InterruptedException {
		int alive = 0;
		// A thread counts only if it is new since the snapshot and has the default java.util.Timer
		// name. join(100) gives a cancelled timer up to 100 ms to end.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
				thread.join(100);
				alive += thread.isAlive() ? 1 : 0;
			}
		return alive;
	}

	@Test
	public void fingerDrawsBoltsWithVoltageAndVibrationUntilItLifts() {
		QuasaTor_Electric electric = launch(QuasaTor_Electric.class, R.id.electric);
		assertEquals(0, glow(electric));
		electric.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		electric.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 320, 420, 0));
		// After a down and a move, the bolts glow green.
		assertEquals(0xff00ff00, glow(electric));
		assertEquals(R.raw.voltage, lastPlayer().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
		assertTrue(vibrating());
		electric.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 320, 420, 0));
		assertEquals(0, glow(electric));
		// Lifting the finger releases the player, so its state is END rather than stopped.
		assertEquals(ShadowMediaPlayer.State.END, lastPlayer().getState());
		assertFalse(vibrating());
	}

	@Test
	public void pickedColourDrawsTheBoltsAndDefaultColorResetsIt() {
		QuasaTor_Electric electric = launch(QuasaTor_Electric.class, R.id.electric);
		Dialog setting = setting(electric);
		// Change Color closes the Setting dialog, and the picker only appears after the main
		// looper runs.
		click(setting, "Change Color");
		assertFalse(setting.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		View hues = content(picker.getWindow());
		touch(hues, MotionEvent.ACTION_DOWN, 0, 10);
		// The up event at two thirds of the strip gives hue 360 × 2/3 = 240°, so the colour
		// reported is 0xff0000ff. The picker is closed after that report.
		touch(hues, MotionEvent.ACTION_UP, hues.getWidth() * 2 / 3, 10);
		assertFalse(picker.isShowing());
		electric.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
		assertEquals(0xff0000ff, glow(electric));
		click(setting(electric), "Default color");
		assertEquals(0xff00ff00, glow(electric));
	}

	@Test
	public void settingRatesAndExits() {
		QuasaTor_Electric electric = launch(QuasaTor_Electric.class, R.id.electric);
		assertVolumeKeyPasses(electric);
		click(setting(electric), "Rate");
		// Rate opens the store's details link for this package.
		assertEquals("market://details?id=" + electric.getPackageName(), started(electric).getDataString());
		click(setting(electric), "Exit");
		assertEquals(Main.class.getName(), started(electric).getComponent().getClassName());
		assertTrue(electric.isFinishing());
	}

	@Test
	public void twoThousandDragsKeepOneTimerThatExitCancels() throws InterruptedException {
		QuasaTor_Electric electric = launch(QuasaTor_Electric.class, R.id.electric);
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// 2000 down, move and up cycles are 6000 events, and afterwards exactly one timer is
		// alive.
		for (int n = 0; n < 2000; n++)
			for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
				electric.onTouchEvent(MotionEvent.obtain(0, 0, action, 300, 400, 0));
		assertEquals(1, timers(before));
		click(setting(electric), "Exit");
		assertEquals(0, timers(before));
	}
}
