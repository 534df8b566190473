/*
 * Checks that each of Main's five buttons starts its screen, and that boxing and fire pass a
 * weapon_id that picks the entry with the matching animation. Also checks the settings list and a
 * default value.
 */
package com.quasator.prank.leogame2016;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class MainTest extends ScreenTest {

	@Test
	public void everyButtonStartsItsScreen() {
		launch(Crash.class, R.id.crash);
		launch(QuasaTor_Touch.class, R.id.touch);
		launch(QuasaTor_Electric.class, R.id.electric);
		main.findViewById(R.id.boxing).performClick();
		Intent boxing = started(main);
		assertEquals(QuasaTor_Boxing.class.getName(), boxing.getComponent().getClassName());
		// A missing extra gives -1, which would fail when indexing the array.
		assertEquals(R.drawable.punch, ScreenData.weapons[boxing.getIntExtra("weapon_id", -1)].mAnimId);
		main.findViewById(R.id.fire).performClick();
		Intent fire = started(main);
		assertEquals(QuasaTor_Fire.class.getName(), fire.getComponent().getClassName());
		assertEquals(R.drawable.flame, ScreenData.weapons[fire.getIntExtra("weapon_id", -1)].mAnimId);
	}

	@Test
	public void settingsShowBelowTheButtonsWithCrashDefaults() {
		// The preference list shows four entries, and the shake count already reads "3" right
		// after Main starts.
		assertEquals(4, main.getListView().getAdapter().getCount());
		assertEquals("3", main.getPreferenceManager().getSharedPreferences()
				.getString("mendvibCountsPref", null));
	}
}
