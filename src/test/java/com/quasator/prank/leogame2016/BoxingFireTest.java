/*
 * Checks the boxing and fire screens started from Main's buttons. Each touch there adds an image
 * whose animation is running, set by margins at a fixed offset from the finger. The touch also
 * plays the screen's fight sound and vibrates. Back returns to Main, fire flames are removed once
 * their frames end, and an ad shows on a counted event.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public class BoxingFireTest extends ScreenTest {
	int adsShown;

	static ImageView lastImage(ViewGroup layout) {
		// The newest hit is added last, so it is the final child of the layout.
		return (ImageView) layout.getChildAt(layout.getChildCount() - 1);
	}

	static void assertHitAt(ImageView image, int left, int top) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
		assertEquals(left, params.leftMargin);
		assertEquals(top, params.topMargin);
		assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
	}

	static void backToMain(Activity activity) {
		// The volume key has to pass through before back is tried, so back is the only key the
		// screen takes.
		assertVolumeKeyPasses(activity);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Main.class.getName(), started(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boxingHitsAnimateWithSoundAndVibrationThenBackReturns() {
		QuasaTor_Boxing boxing = launch(QuasaTor_Boxing.class, R.id.boxing);
		ViewGroup layout = (ViewGroup) boxing.findViewById(R.id.fireimage);
		// Each down adds one image. Boxing places it 300 px up and left of the finger, so (310,
		// 320) gives margins (10, 20).
		touch(layout, MotionEvent.ACTION_DOWN, 500, 800);
		touch(layout, MotionEvent.ACTION_DOWN, 310, 320);
		assertEquals(2, layout.getChildCount());
		assertHitAt(lastImage(layout), 10, 20);
		assertEquals(R.raw.crash, lastPlayer().getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
		assertTrue(vibrating());
		backToMain(boxing);
	}

	@Test
	public void fireFlamesVanishAfterTheirFramesThenBackReturns() {
		QuasaTor_Fire fire = launch(QuasaTor_Fire.class, R.id.fire);
		ViewGroup layout = (ViewGroup) fire.findViewById(R.id.fireimage);
		// Fire places flames 60 px up and left: a down at (100, 100) gives (40, 40), and a move
		// also adds one, at (160, 200) giving (100, 140).
		fire.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		assertHitAt(lastImage(layout), 40, 40);
		fire.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 200, 0));
		assertHitAt(lastImage(layout), 100, 140);
		assertEquals(R.raw.thunder2, lastPlayer().getSourceResId());
		assertTrue(vibrating());
		// Both flames were added at the same clock time, so after 299 ms both remain and at 300 ms
		// both are gone.
		idle(299);
		assertEquals(2, layout.getChildCount());
		idle(1);
		assertEquals(0, layout.getChildCount());
		backToMain(fire);
	}

	@Test
	public void fireShowsAnAdWhenADownIsTheSeventhCountedEvent() {
		QuasaTor_Fire fire = launch(QuasaTor_Fire.class, R.id.fire);
		// The screen's private ad field is swapped for one that only counts showAd calls.
		ReflectionHelpers.setField(fire, "startAppAd", new StartAppAd(fire) {
			@Override
			public void showAd() {
				adsShown++;
			}
		});
		fire.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The first down is event 1, and events 2 to 14 are moves except for a down at 7. The
		// count is 0 through event 6, becomes 1 at event 7 and stays 1 through event 14.
		for (int n = 2; n <= 14; n++) {
			int action = n == 7 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			fire.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, 100, 0));
			assertEquals(n < 7 ? 0 : 1, adsShown);
		}
	}
}
