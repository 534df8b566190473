package com.quasator.prank.leogame2016;

/**
 * An app that QuasaTor_Fire.promtapp offers: its package name, its text and its image.
 */
public class More {
	public String mUri;
	public String mDis;
	public int mImgResId;
}
