/*
 * Passes debug messages straight to Log.d with the same tag and message.
 */
package com.quasator.prank.leogame2016.util;

import android.util.Log;

public class ALog {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
