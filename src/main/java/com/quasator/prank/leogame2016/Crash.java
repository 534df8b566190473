/*
 * Covers the whole screen with a picture of cracked glass, chosen at random from drawables named
 * crack0 to crack12, and plays a break sound and a short vibration if the settings allow them.
 * onCreate scales the picture to the display with ShrinkBitmap and adds it as a window through the
 * WindowManager. A shake, the Back key and onDestroy each remove that window, recycle the shared
 * bitmap and drop the shake callback. The shake and Back paths then bring up Main, and Back also
 * adds one to the PROMT counter in the "guanka" preferences.
 */
package com.quasator.prank.leogame2016;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Crash  extends Activity {
	
	public static Handler handler2 = new Handler();
	private ViewGroup mTopView;
	private Random random;
	private WindowManager wm;
	private int height,width;
	Bitmap bm; 
	private String PACKAGE_NAME;
	private SharedPreferences sp;
	private int promt;
	private InterstitialAd interstitial;
	private ShakeListener mShaker;
	private int mendVipCount;

	private com.facebook.ads.InterstitialAd interstitialAd;
	private SharedPreferences settings;
	private MediaPlayer mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager.setDefaultValues(this, R.xml.settings, false);
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		// The shake count is stored as a string and defaults to "3"; a stored value that is not a
		// number makes parseInt throw here.
		mendVipCount = Integer.parseInt(settings.getString("mendvibCountsPref", "3"));

		
		random = new Random();
		PACKAGE_NAME = getApplicationContext().getPackageName();
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		height= dm.heightPixels;
		width = dm.widthPixels;

		// nextInt(13) yields 0 to 12, so the name runs from crack0 to crack12.
		String selectedimage = "crack" + random.nextInt(13);

		if (bm != null)
			bm.recycle();

		bm = ShrinkBitmap(getDrawableResourceIdByName(selectedimage),width, height);

		BitmapDrawable drawable = new BitmapDrawable(bm);
		// The overlay takes the full display size in pixels, and FLAG_NOT_TOUCHABLE sends touches
		// to the windows beneath it.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD ,
				PixelFormat.TRANSLUCENT);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		mTopView = (ViewGroup) inflater.inflate(R.layout.crash, null);
		mTopView.setBackgroundDrawable(drawable);
		getWindow().setAttributes(params);
		wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);


		// The view is added through the application context's window manager, so every exit must
		// remove it through wm; the getParent checks keep a second removal from being attempted.
		wm.addView(mTopView, params);		

		sp = getSharedPreferences("guanka", Activity.MODE_PRIVATE);
		promt = sp.getInt("PROMT", 0);
		
		if(mPlayer != null) mPlayer.release();
		// The preference value, "glass" by default, is looked up as a raw resource name.
		mPlayer = MediaPlayer.create(Crash.this, getRawResourceIdByName(settings.getString("breakSoundsPref", "glass")));

		Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		if (settings.getBoolean("vipratePref", true)) {
			vibe.vibrate(100);
		}
		
		if(settings.getBoolean("soundPref", true)) mPlayer.start();
		
		mShaker = new ShakeListener(this, mendVipCount);
		mShaker.setOnShakeListener(new ShakeListener.OnShakeListener(){
			@Override
			public void onShake() {
			    if (settings.getBoolean("vipratePref", true)) vibe.vibrate(100);
				// The window is removed before its background bitmap is recycled, so the recycled
				// bitmap is never drawn.
				if (mTopView.getParent() != null)
					wm.removeView(mTopView);

				if (bm != null)
					bm.recycle();

				// Clearing the callback keeps further shakes from starting Main a second time
				// while the activity finishes.
				mShaker.setOnShakeListener(null);
				Intent myIntent = new Intent(Crash.this, Main.class);
				// With SINGLE_TOP, a Main already at the top of the task is reused instead of
				// stacked again.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				startActivity(myIntent);
				finish();
			}
		});
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (mTopView.getParent() != null)
				wm.removeView(mTopView);

			if (bm != null)
				bm.recycle();

			mShaker.setOnShakeListener(null);
			// Only the Back path counts; commit writes the new value before this method returns.
			promt++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("PROMT", promt);
			editor.commit();

			Intent myIntent = new Intent(this, Main.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			finish();

		}        
		// Back never reaches the default handling; other keys, such as volume, do.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		
		
	}

	@Override
	protected void onPause() {
		// The player is released when the activity leaves the foreground, and only onCreate
		// creates it, so returning does not replay the sound.
		if(mPlayer != null){
			mPlayer.release();
			mPlayer = null;
		}
		super.onPause();
	}

	private int getDrawableResourceIdByName(String aString) {
		return getResources().getIdentifier(aString, "drawable",
				PACKAGE_NAME);
	}
	
	private int getRawResourceIdByName(String aString) {
		return getResources().getIdentifier(aString, "raw",
				PACKAGE_NAME);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Decodes in two passes: the first, with inJustDecodeBounds, reads only the image size, and
	 * the second decodes at a sample size taken from the larger of the two ratios. For a 1440x2560
	 * image on a 720x1280 display both ratios are 2, so the picture is decoded at half size; when
	 * neither ratio exceeds 1 the sample size stays at its default and the image loads at full
	 * size.
	 */
	Bitmap ShrinkBitmap(int file, int width, int height) {
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), file,
				bmpFactoryOptions);

		int heightRatio = (int) Math.ceil((float) bmpFactoryOptions.outHeight / height);
		int widthRatio = (int) Math.ceil((float) bmpFactoryOptions.outWidth / width);

		if (heightRatio > 1 || widthRatio > 1) {
			if (heightRatio > widthRatio) {
				bmpFactoryOptions.inSampleSize = heightRatio;
			} else {
				bmpFactoryOptions.inSampleSize = widthRatio;
			}
		}

		bmpFactoryOptions.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeResource(getResources(), file,
				bmpFactoryOptions);

		return bitmap;
	}

	/**
	 * The ad callbacks do nothing except onInterstitialDismissed, which opens Main and closes this
	 * activity.
	 */
	public void onError(Ad ad, AdError error) {
		
	}

	public void onAdLoaded(Ad ad) {
		
	}

	public void onInterstitialDisplayed(Ad ad) {
		
	}

	public void onInterstitialDismissed(Ad ad) {
		Intent myIntent = new Intent();
	    myIntent.setClass(this, Main.class);
	    //开始切换
	    startActivity(myIntent);
		finish();
		
	}

	public void onAdClicked(Ad ad) {
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		// Any other way out than Back or shake still takes the overlay away before its bitmap is
		// recycled, and stops listening for shakes.
		if (mTopView.getParent() != null)
			wm.removeView(mTopView);
		mShaker.setOnShakeListener(null);

		if (bm != null)
			bm.recycle();

		super.onDestroy();	
	}
}
