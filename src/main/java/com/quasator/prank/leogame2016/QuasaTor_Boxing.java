/*
 * Runs a touch screen for one weapon: onCreate reads the weapon_id extra into position and
 * attaches a touch listener to the fireimage layout. Each touch bumps the counter i, stores the
 * point in mx1 and my1, looks up the weapon in ScreenData.weapons, vibrates and passes a slot to
 * generateimage. That method adds an ImageView near the point, plays the weapon's fight sound and
 * starts its animation. The added views are not removed, so they build up in the layout.
 */
package com.quasator.prank.leogame2016;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quasator.prank.leogame2016.util.SoundPlayer;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;

public class QuasaTor_Boxing extends Activity {
	private static final String TAG = "broken";
	private MediaPlayer mediaPlayer01;
	private int currentVolume;
	public AudioManager audiomanage;
	private int maxVolume;
	public SeekBar soundBar;
	View decorView;
	private Timer timer;
	/**
	 * Index into ScreenData.weapons; replaced in onCreate by the weapon_id extra.
	 */
	private int position = 0;
	private Screen mWeapon;
	RelativeLayout ll;
	private AnimationDrawable animationDrawable;
	ImageView[] img;
	private float mx1;
	private float my1;
	RelativeLayout.LayoutParams parm;
	RelativeLayout.LayoutParams parm1;
	/**
	 * Counts touches; it is incremented before use, so the first touch fills slot 1, not 0.
	 */
	private int i = 0;
	private int k = 0;
	private int j = 0;
	public int flag = 0;
	public int cam_flag = 0;
	Context mcontext;
	boolean isDebug = false;
	boolean isActive = false;
	private int promt;
	private float[] mx = new float[2000];
	private float[] my = new float[2000];
	AlertDialog alertDialog;
	Button rate;
	Button share;
	Button exit;
	private SoundPlayer mSPlayer;
	private SharedPreferences sp;

	private com.facebook.ads.InterstitialAd interstitialAd;
	private InterstitialAd interstitial;
	public static Handler handler2 = new Handler();
	private Vibrator vibrator = null;
	/**
	 * Pixels subtracted from both touch coordinates: a touch at (500, 800) puts the image's
	 * top-left corner at (200, 500), and touches within 300 px of the left or top edge give
	 * negative margins.
	 */
	private int py = 300;
	ImageView cam;

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();

	}

	public void onCreate(Bundle savedInstanceState) {
		mcontext = this;
		super.onCreate(savedInstanceState);
		decorView = getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();
		
		setContentView(R.layout.animscreen);
		Intent intent = getIntent();
		// The launching intent must carry extras, since getExtras() is null otherwise; a missing
		// weapon_id key reads as 0.
		position = intent.getExtras().getInt("weapon_id");
		ll = (RelativeLayout) findViewById(R.id.fireimage);
		ll.getBackground().setAlpha(0);
		mSPlayer = new SoundPlayer(this);
		sp = getSharedPreferences("daguanka", MODE_PRIVATE);
		promt = sp.getInt("PROMT", 0);
		// 1000 slots, reused through i % img.length; a reused slot drops its reference to the
		// older view, which stays in ll.
		img = new ImageView[1000];
		ll.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				i++;
				mx1 = event.getX();
				my1 = event.getY();
				mWeapon = ScreenData.weapons[position];
				// Once i passes Integer.MAX_VALUE it wraps negative and this check skips the
				// touch, so i % img.length is never a negative index.
				if (i > 0) {
					vibratemode();
					// reuse slots so the image array never overflows
					generateimage(i % img.length, mWeapon.mImgResId);
				}
				// Returning false leaves the event unconsumed; when nothing else claims the down
				// event, the rest of that gesture is not delivered here, so a touch normally adds
				// one image.
				return false;
			}
		});
	}

	private void generateimage(int slot, int drawable) {
		parm = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView image = new ImageView(this);
		img[slot] = image;
		img[slot].setImageResource(drawable);
		// The shift changes the fields themselves, so mx1 and my1 keep the shifted point until the
		// next touch overwrites them.
		mx1 = mx1 - py;
		my1 = my1 - py;
		parm.leftMargin = (int) mx1;
		parm.topMargin = (int) my1;
		ll.addView(img[slot], parm);
		
		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playFightSound();
		// Replaces the static image with mAnimId. The cast below only works if that resource is an
		// animation-list.
		img[slot].setImageResource(mWeapon.mAnimId);

		animationDrawable = (AnimationDrawable) img[slot].getDrawable();
		// Both branches end in start(); a running animation is stopped first so start() begins
		// again at the first frame.
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
			animationDrawable.start();
		} else
			animationDrawable.start();

	}

	/**
	 * Fetches the vibrator service on every call and vibrates for 200 ms.
	 */
	private void vibratemode() {
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(200);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A repeat count of 0 means holding the key returns to Main only once.
		if ((KeyEvent.KEYCODE_BACK == keyCode) && (0 == event.getRepeatCount())) {
			Intent myIntent = new Intent();
			// Starts Main explicitly and finishes this activity, instead of leaving it on the back
			// stack.
			myIntent.setClass(this, Main.class);
			startActivity(myIntent);
			finish();
		}
		// Only back is reported as handled; other keys, such as volume, keep their default action.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void share() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);// new Intent means
															// which way you
															// want to send the
															// data
		sendIntent.setType("text/plain");// the type data you want to send
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.share_url));
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Example text");
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.share_title)));
	}

	/**
	 * Opens this app's store page through the market: scheme and falls back to the web page when
	 * no app handles that scheme.
	 */
	private void rate() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(gotoMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		super.onDestroy();
	}
}
