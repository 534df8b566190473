/*
 * Wraps one screen-bright wake lock made with the given tag. acquire and release pass straight to
 * it.
 */
package com.quasator.prank.leogame2016.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the screen on between acquire() and release().
 */
public class WakeLocker {
	private PowerManager.WakeLock mWakeLock;

	public WakeLocker(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, tag);
	}

	public void acquire() {
		// The lock has no timeout, so it holds until release. Wake locks count references by
		// default, so each acquire needs its own release.
		mWakeLock.acquire();
	}

	public void release() {
		mWakeLock.release();
	}
}
