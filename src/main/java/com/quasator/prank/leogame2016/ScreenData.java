package com.quasator.prank.leogame2016;

/**
 * Entries of the animated screens, built like BrokenData. Main passes an entry's index as
 * "weapon_id": 0 to QuasaTor_Boxing, 1 to QuasaTor_Fire.
 */
public class ScreenData {
	public static Screen[] weapons = new Screen[]{
        new Screen.Builder()
        .setWeaponName("punch")
        .setImgRes(R.drawable.punch1)
        .setIconRes(R.drawable.punch1)
        .setAnimRes(R.drawable.punch)
        .setFightSounds(new int[]{R.raw.crash})
        .setBackgroundColor(0xFF000000)
        .create(),
        new Screen.Builder()
        .setWeaponName("flame")
        .setImgRes(R.drawable.flame1)
        .setIconRes(R.drawable.flame1)
        .setAnimRes(R.drawable.flame)
        .setFightSounds(new int[]{R.raw.thunder2})
        .setBackgroundColor(0xFF000000)
        .create(),
    };
}
