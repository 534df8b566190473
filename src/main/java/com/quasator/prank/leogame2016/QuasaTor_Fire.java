/*
 * Runs a drag-to-draw weapon screen: onCreate reads the weapon_id extra into position, and
 * onTouchEvent turns every down and move event into an image. For each event it bumps the shared
 * counter i, stores the point in mx1 and my1, vibrates and calls generateimage. That method adds
 * an ImageView 60 px up and left of the point, plays the weapon's fight sound, starts the
 * animation and posts the view's removal once all frames have played. Some down events also show a
 * StartApp interstitial, and promtapp can offer a store dialog for another app.
 */
package com.quasator.prank.leogame2016;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.quasator.prank.leogame2016.util.SoundPlayer;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class QuasaTor_Fire extends Activity {
	private static final String TAG = "broken";
	private MediaPlayer mediaPlayer01;
	private int currentVolume;
	public AudioManager audiomanage;
	private int maxVolume;
	public SeekBar soundBar;
	View decorView;
	private Timer timer;
	private int position = 0; 
	private Screen mWeapon;
	RelativeLayout ll;
	private AnimationDrawable animationDrawable;
	ImageView[] img;
	private float mx1;
	private float my1;
	RelativeLayout.LayoutParams parm;
	RelativeLayout.LayoutParams parm1;
	private int i = 0;
	private int k = 0;
	private int j = 0;
	public int flag = 0;
	public int cam_flag = 0;
	Context mcontext;
	boolean isDebug = false;
	boolean isActive = false;
	private int promt;
	private float[] mx = new float[5000];
	private float[] my = new float[5000];
	AlertDialog alertDialog;
	Button rate;
	Button share;
	Button exit;
	private SoundPlayer mSPlayer;
	private SharedPreferences sp;

	private InterstitialAd interstitial;
	private com.facebook.ads.InterstitialAd interstitialAd;
	public static Handler handler2 = new Handler();
	private Vibrator vibrator = null;
	/**
	 * Offset in pixels: a touch at (100, 300) places the image's top-left corner at (40, 240).
	 */
	private int py = 60;
	ImageView cam;

	/**
	 * Built during field initialization with this activity; onResume and onPause below forward to
	 * it.
	 */
	private StartAppAd startAppAd=new StartAppAd(this);
	More mMoreapp;
	Interstitial interstitial_Ad;

	public void onCreate(Bundle savedInstanceState) {
		mcontext = this;
		super.onCreate(savedInstanceState);
		decorView = getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();
		// The StartApp SDK is initialized here, before onTouchEvent can show an ad from
		// startAppAd.
		StartAppSDK.init(QuasaTor_Fire.this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.animscreen);
		// promt is read from "guanka". sp is then repointed to "daguanka", so later reads through
		// sp use a different file.
		sp = getSharedPreferences("guanka", MODE_PRIVATE);
		promt = sp.getInt("PROMT", 0);

		Intent intent = getIntent();
		// The launching intent must carry extras, since getExtras() is null otherwise; a missing
		// weapon_id reads as 0.
		position = intent.getExtras().getInt("weapon_id");
		ll = (RelativeLayout) findViewById(R.id.fireimage);
		ll.getBackground().setAlpha(0);
		mSPlayer = new SoundPlayer(this);
		sp = getSharedPreferences("daguanka", MODE_PRIVATE);
		img = new ImageView[1000];
		
	}

	/**
	 * i is the slot, not the counter field it shadows; it is final so the removal callback can
	 * read it.
	 */
	private void generateimage(final int i, int drawable) {
		parm = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ImageView image = new ImageView(this);
		img[i] = image;
		img[i].setImageResource(drawable);
		// The shift changes the fields themselves, so mx1 and my1 keep the shifted point until the
		// next event sets them.
		mx1 = mx1 - py;
		my1 = my1 - py;
		parm.leftMargin = (int) mx1;
		parm.topMargin = (int) my1;
		ll.addView(img[i], parm);

		mWeapon.setSoundPlayer(mSPlayer);
		mWeapon.playFightSound();
		img[i].setImageResource(mWeapon.mAnimId);

		animationDrawable = (AnimationDrawable) img[i].getDrawable();
		// A running animation is stopped first so start() begins again at the first frame.
		if (animationDrawable.isRunning()) {
			animationDrawable.stop();
			animationDrawable.start();
		} else
			animationDrawable.start();

		// Sums the frame durations to get one pass of the animation; for example, five 40 ms
		// frames give a 200 ms delay.
		int tmpTime = 0;
		for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {

			tmpTime = tmpTime + animationDrawable.getDuration(j);

		}

		// remove the image once its animation has played through
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				// The callback reads img[i] when it runs, not when it is posted.
				ll.removeView(img[i]);
			}
		}, tmpTime);

	}

	private void vibratemode() {
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Fetches the vibrator service on each call and vibrates 100 ms per event, so a drag
		// vibrates on every move.
		vibrator.vibrate(100);
	}

	
	/**
	 * Activity.onTouchEvent gets only touches that no view consumed. The weapon is looked up again
	 * on every event, and both down and move add an image, so a drag leaves a trail of animations.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		this.mWeapon = ScreenData.weapons[position];
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			i++;
			mx1 = event.getX();
			my1 = event.getY();
			if (i > 0) {
				// i counts moves as well as downs, so ads follow events, not taps: a down (i=1),
				// five moves (i=2 to 6) and a second down (i=7) show an ad. loadAd after showAd
				// fetches the next one.
				if (i % 7 == 0) {
					startAppAd.showAd();
					startAppAd.loadAd();
				}
				vibratemode();
				// reuse slots so the image array never overflows
				generateimage(i % img.length, this.mWeapon.mIconResId);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			i++;
			mx1 = event.getX();
			my1 = event.getY();
			if (i > 0) {
				vibratemode();
				generateimage(i % img.length, this.mWeapon.mIconResId);
			}
			break;

		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((KeyEvent.KEYCODE_BACK == keyCode) && (0 == event.getRepeatCount())) {
			Intent myIntent = new Intent();
			myIntent.setClass(this, Main.class);
			startActivity(myIntent);
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	/**
	 * Walks MoreappData.mores and shows a dialog for the first entry whose package isn't
	 * installed; if every package is installed, nothing is shown. The font is loaded from assets
	 * once per call.
	 */
	private void promtapp() {
		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/gridview.ttf");
		
		for (int k = 0; k < MoreappData.mores.length; k++) {
			mMoreapp = MoreappData.mores[k];
			if (!isAvilible(QuasaTor_Fire.this, mMoreapp.mUri)) {
				final Dialog dialog = new Dialog(QuasaTor_Fire.this,
						R.style.dialogStyle);
				dialog.setContentView(R.layout.grid);
				Window window = dialog.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.alpha = 1.0f;// 0.0-1.0
				window.setGravity(Gravity.CENTER);
				window.setWindowAnimations(R.style.mystyle);
				window.getDecorView().setBackgroundResource(R.drawable.dialog_bg);
				window.setAttributes(lp);
				dialog.setCanceledOnTouchOutside(false);
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				TextView tile = (TextView) dialog.findViewById(R.id.ti);
				// This local img hides the field array of the same name inside the loop.
				ImageView img = (ImageView) dialog.findViewById(R.id.imageicon);
				tile.setText(mMoreapp.mDis);
				tile.setTypeface(face);
				img.setBackgroundResource(mMoreapp.mImgResId);

				Button btnYes = (Button) dialog.findViewById(R.id.OK);
				Button btlNo = (Button) dialog.findViewById(R.id.NO);

				btnYes.setTypeface(face);
				btlNo.setTypeface(face);
				dialog.show();
				// The handler reads the field mMoreapp when clicked; since the loop stops right
				// after showing, the field still holds the shown entry unless promtapp runs again.
				btnYes.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Uri uri = Uri.parse("market://details?id="
								+ mMoreapp.mUri);
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						try {
							startActivity(goToMarket);
						} catch (ActivityNotFoundException e) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ mMoreapp.mUri)));
						}
						dialog.dismiss();
					}
				});

				btlNo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				
				// show only one dialog: end the loop
				k = MoreappData.mores.length;
			}
		}
	}
	/**
	 * Collects every installed package name into a list and checks membership; a null package list
	 * gives false.
	 */
	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();

		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

		List<String> pName = new ArrayList<String>();

		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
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
	 * Opens this app's store page with the market: scheme, falling back to the web page when no
	 * app handles it.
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
		super.onDestroy();
		
	}


	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
