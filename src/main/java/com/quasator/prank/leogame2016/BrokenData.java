/*
 * Defines a fixed table of nine Screen entries, each built through Screen.Builder from a weapon
 * name, a drawable, a one-element array of fight sounds and a background colour, and finished with
 * create(). The colour 0xFF000000 is opaque black in ARGB form.
 */
package com.quasator.prank.leogame2016;

public class BrokenData {
	/**
	 * Entries are read by position, 0 through 8, and the position does not follow the number in
	 * the name: index 4 holds broken6, and index 8 uses the name broken2 again with image10. The
	 * field is public, static and not final. The trailing comma after the last entry adds no
	 * element.
	 */
	public static Screen[] weapons= new Screen[]{
        new Screen.Builder()
        .setWeaponName("broken1")
        .setImgRes(R.drawable.image01)
        .setFightSounds(new int[]{R.raw.broken1})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken2")
        .setImgRes(R.drawable.image02)
        .setFightSounds(new int[]{R.raw.crash3})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken3")
        .setImgRes(R.drawable.image03)
        .setFightSounds(new int[]{R.raw.glass})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken4")
        .setImgRes(R.drawable.image04)
        .setFightSounds(new int[]{R.raw.crash})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken6")
        .setImgRes(R.drawable.image06)
        .setFightSounds(new int[]{R.raw.crash4})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken7")
        .setImgRes(R.drawable.image07)
        .setFightSounds(new int[]{R.raw.crash})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken8")
        .setImgRes(R.drawable.image08)
        .setFightSounds(new int[]{R.raw.crash2})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken9")
        .setImgRes(R.drawable.image09)
        .setFightSounds(new int[]{R.raw.glass})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("broken2")
        .setImgRes(R.drawable.image10)
        .setFightSounds(new int[]{R.raw.breaking_glass})
        .setBackgroundColor(0xFF000000)
        .create(),
		
    };

}
