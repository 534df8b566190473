package com.quasator.prank.leogame2016;

/**
 * The apps that QuasaTor_Fire.promtapp may offer; none are listed.
 */
public class MoreappData {
	public static More[] mores = new More[]{};
}
