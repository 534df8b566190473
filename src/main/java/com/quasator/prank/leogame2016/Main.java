/*
 * Shows the launcher layout with the preferences from the settings resource added below it. The
 * same click handler serves all five buttons, and it maps the clicked view's id to the activity to
 * start.
 */
package com.quasator.prank.leogame2016;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

/**
 * The launcher: a button for each screen above the settings that Crash reads.
 */
public class Main extends PreferenceActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addPreferencesFromResource(R.xml.settings);
		for (int id : new int[] { R.id.crash, R.id.touch, R.id.electric, R.id.boxing, R.id.fire })
			findViewById(id).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each of the five ids registered in onCreate sets a class in the switch, so every click
		// started here names a component.
		Intent myIntent = new Intent();
		switch (v.getId()) {
		case R.id.crash:
			myIntent.setClass(this, Crash.class);
			break;
		case R.id.touch:
			myIntent.setClass(this, QuasaTor_Touch.class);
			break;
		case R.id.electric:
			myIntent.setClass(this, QuasaTor_Electric.class);
			break;
		case R.id.boxing:
			// weapon_id is the index of the screen's entry in ScreenData.weapons.
			myIntent.setClass(this, QuasaTor_Boxing.class).putExtra("weapon_id", 0);
			break;
		case R.id.fire:
			myIntent.setClass(this, QuasaTor_Fire.class).putExtra("weapon_id", 1);
			break;
		}
		startActivity(myIntent);
	}
}
