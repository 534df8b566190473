/*
 * Shows a full-screen electric-shock effect: while a finger is on the screen, eight jagged bolts
 * run from the touch point toward the display edges and a glowing disc sits at the touch point. A
 * looping sound and a short vibration go with each touch. onTouchEvent stores the touch point in
 * XPoint/YPoint and sets isTouching. It also starts a timer whose messages reach mHandler in the
 * inner view and call invalidate(). The view's onDraw then regenerates random bolt shapes from
 * those shared fields and from col, so every frame looks different. The back key opens a settings
 * dialog to exit, rate the app, or change or reset the bolt color.
 */
package com.quasator.prank.leogame2016;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.quasator.prank.leogame2016.util.ALog;
import com.quasator.prank.leogame2016.util.SoundPlayer;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QuasaTor_Electric extends Activity {
    private static final String TAG = "broken";

	Button select;
	Button exit;
	Context context;
	Button dec;
	Button rate;
	AlertDialog alertDialog;
	public SeekBar soundBar;
	private int maxVolume;
	private int currentVolume;
	private SharedPreferences sp;
	private int promt;
	/**
	 * Tied to mp: playsound, isPlaying, release and the ACTION_UP branch all read or replace this
	 * one player.
	 */
	public int flag = 0;
	public  MediaPlayer mp;
	/**
	 * Written only by onTouchEvent and read by onDraw on the same UI thread, so no locking is
	 * needed.
	 */
	boolean isTouching = false;
	/**
	 * Last touch position in view pixels. Every bolt and the disc start here, and it keeps its
	 * value after the finger lifts.
	 */
	public int YPoint;
	public int XPoint;
	/**
	 * Taken from the display in onCreate, so bolts reach the display edges rather than the view's
	 * own bounds. Both are 0 until onCreate runs.
	 */
	private int mViewHeight = 0;
	private int mViewWidth = 0;
	/**
	 * Scratch array for bolt offsets. Each draw method replaces it with a new array of length n1 +
	 * 1 before reading it, so no values carry from one bolt to the next.
	 */
	public int Data[] = { 0, 50, 30, 35, 45, 55 };
	public int YScale = 40;
	public int XScale = 55;
	public static Handler handler2 = new Handler();
	/**
	 * Restarted on every down and move event and cancelled on exit and in onDestroy.
	 */
	private Timer timer;
	private Vibrator vibrator = null;
	private int i = 0;
	/**
	 * Two 2000-slot rings of touch-down positions, indexed by i and wrapped with a modulo.
	 */
	private float[] mx = new float[2000];
	private float[] my = new float[2000];
	private int step;
	private int k;
	private CustomDialog dialog1;
	Shader mLinearGradient = null;
	/**
	 * Opaque green in ARGB. The draw methods read it on every call, so a new color set from a
	 * dialog shows up on the next frame.
	 */
	private int col = 0xff00FF00;
	private InterstitialAd interstitial;
	private com.facebook.ads.InterstitialAd interstitialAd;

	/**
	 * Alpha for the two colored glow lines of each bolt, on the 0 to 255 scale, which keeps them
	 * faint beside the white core.
	 */
	private int alpha_v = 30;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so that later dialogs built from context already have the
		// activity.
		context = this;
		super.onCreate(savedInstanceState);

		View decorView = getWindow().getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		decorView.getDrawingCache();

		// The view is built here, and its constructor creates mHandler. So mHandler exists before
		// any touch can start a timer.
		setContentView(new TestMotionView(this));
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		mViewWidth = wm.getDefaultDisplay().getWidth();
		mViewHeight = wm.getDefaultDisplay().getHeight();
		mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mSPlayer = new SoundPlayer(this);
		sp = getSharedPreferences("guanka", MODE_PRIVATE);
		// promt holds the "PROMT" value from the "guanka" preferences, with 0 as the default when
		// it is absent.
		promt = sp.getInt("PROMT", 0);
	}

	private SharedPreferences mPrefs;

	private Vibrator mVbr;

	public AudioManager audiomanage;

	private SoundPlayer mSPlayer;
	/*
	 * Sound function
	 */
	public void playsound(int sound) {
		if (mp != null) {
			mp.release();
			mp = null;
		}
		try {

			if (mp != null && mp.isPlaying()) {
				mp.stop();
				mp.prepare();
			}

			switch (sound) {
		      case 0:
				mp = MediaPlayer.create(this, R.raw.broken5);
		  		mp.start();
		  		break;
		       case 1:
				mp = MediaPlayer.create(this, R.raw.thunder2);
		  		mp.start();
		  		break;
			  case 2:
				mp = MediaPlayer.create(this, R.raw.voltage);
		  		mp.start();
		  		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.start();
						mp.setLooping(true);
					}});
		  		break;


			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/*
	 * Query play state
	 */
	public final boolean isPlaying() {
        return mp != null && mp.isPlaying();
	}

	/*
	 * Release
	 */
	public final void release() {
		if (mp != null && !mp.isPlaying()) {
			mp.release();
		}
	}

	/**
	 * Each call gives a 100 ms pulse and stores the service in vibrator, which the ACTION_UP
	 * branch uses to cancel it.
	 */
	private void vibratemode() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);

	}
	private int mAction;
	
	/**
	 * Handler created in the view constructor on the UI thread. Timer threads send messages here
	 * so that invalidate() runs on the thread that owns the view.
	 */
	private Handler mHandler;
	private Path mPath;

	public class TestMotionView extends View {
		private static final String X_KEY = "Xpos";
		private static final String Y_KEY = "Ypos";
		private List<Map<String, Integer>> mListPoint = new ArrayList<Map<String, Integer>>();
		private Paint mPaint = new Paint();
		public String Title;
		public String[] XLabel;
		public String[] YLabel;

		/**
		 * Sets the shared mAction and mHandler fields of the activity rather than fields of the
		 * view.
		 */
		public TestMotionView(Context context) {
			super(context);
			mAction = MotionEvent.ACTION_UP;
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					invalidate();

				}
			};
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// clear() ends with invalidate(), so every frame asks for the next one. While
			// isTouching is true the bolts are redrawn with fresh random values each frame, which
			// makes them flicker.
			clear();
			// Bolts are drawn only while a finger is down. isTouching is set on down and move and
			// cleared on up.
			if (isTouching) {
				drawrightup(canvas);
				drawrightdown(canvas);
				drawleftup(canvas);
				drawleftdown(canvas);
				drawtopleft(canvas);
				drawtopright(canvas);
				drawbottomleft(canvas);
				drawbottomright(canvas);
				// drawround runs last, so its translucent disc lies over the point where all eight
				// bolts begin.
				drawround(canvas);
			}
		}

		/**
		 * The CLEAR and SRC modes are applied to a Canvas created inside this method, not to the
		 * one onDraw receives. Its lasting effect is the invalidate() call, which schedules the
		 * next onDraw.
		 */
		public void clear() {

			Canvas canvas = new Canvas();
			Paint paint = new Paint();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			canvas.drawPaint(paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

			invalidate();

		}

		/**
		 * Draws a bolt from the touch point to the right edge that rises as it goes. n1 is a
		 * segment count from 6 to 14. Each x step is x1 = (mViewWidth - XPoint) / n1. For example,
		 * with XPoint 300, width 1080 and n1 6, x1 is 130 and the last point lands at x 1080. If
		 * XPoint is at the right edge or the gap is smaller than n1, x1 becomes 0 and the bolt
		 * collapses to a vertical line.
		 */
		private void drawrightup(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			// Roughly 7.07 px wide. It uses the same value in all eight bolts.
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			// The end height, between one third of YPoint and YPoint. Because Data[n1] = YPoint -
			// nYpoint, the last point is drawn exactly at y = nYpoint.
			int nYpoint = (int) (Math.random() * YPoint * 2 / 3 + YPoint * 1
					/ 3);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = YPoint - nYpoint;

			for (int i = 1; i < n1; i++) {

				// Middle points drift further from the start with i: i * 50 / 4 in integer math
				// gives 12, 25, 37 and so on, plus 0 to 19 px of jitter. This is what gives the
				// bolt its jagged climb.
				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int x1 = (mViewWidth - XPoint) / n1;

			for (int i = 0; i < n1; i++) {

				// Three parallel strokes per segment: a thin white core, plus two glow lines in
				// col shifted 10 px down-left and 10 px up-right.
				canvas.drawLine(XPoint + (i) * x1, YPoint - Data[i], XPoint
						+ (i + 1) * x1, YPoint - Data[i + 1], mPaint);
				canvas.drawLine(XPoint - 10 + (i) * x1, YPoint + 10 - Data[i],
						XPoint - 10 + (i + 1) * x1, YPoint + 10 - Data[i + 1],
						mPaint1);
				canvas.drawLine(XPoint + 10 + (i) * x1, YPoint - 10 - Data[i],
						XPoint + 10 + (i + 1) * x1, YPoint - 10 - Data[i + 1],
						mPaint1);

			}

		}
		
		/**
		 * Mirror of drawrightup that descends. The end point lies between one third of the gap
		 * below the touch and the bottom edge, so Data[n1] falls between (mViewHeight - YPoint) /
		 * 3 and mViewHeight - YPoint. Data is added to YPoint instead of subtracted.
		 */
		private void drawrightdown(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nYpoint = YPoint
					+ (int) (Math.random() * (mViewHeight - YPoint) * 2 / 3) + (mViewHeight - YPoint)
							* 1 / 3;
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = nYpoint - YPoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int x1 = (mViewWidth - XPoint) / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint + (i) * x1, YPoint + Data[i], XPoint
						+ (i + 1) * x1, YPoint + Data[i + 1], mPaint);
				canvas.drawLine(XPoint - 10 + (i) * x1, YPoint + 10 + Data[i],
						XPoint - 10 + (i + 1) * x1, YPoint + 10 + Data[i + 1],
						mPaint1);
				canvas.drawLine(XPoint + 10 + (i) * x1, YPoint - 10 + Data[i],
						XPoint + 10 + (i + 1) * x1, YPoint - 10 + Data[i + 1],
						mPaint1);

			}

		}

		/**
		 * Same rising shape as drawrightup, but x steps leftward by XPoint / n1. The bolt
		 * therefore ends near x 0. Integer division can leave the end a few pixels short of the
		 * edge.
		 */
		private void drawleftup(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nYpoint = (int) (Math.random() * YPoint * 2 / 3 + YPoint * 1
					/ 3);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = YPoint - nYpoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int x1 = (XPoint) / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint - (i) * x1, YPoint - Data[i], XPoint
						- (i + 1) * x1, YPoint - Data[i + 1], mPaint);
				canvas.drawLine(XPoint - 10 - (i) * x1, YPoint + 10 - Data[i],
						XPoint - 10 - (i + 1) * x1, YPoint + 10 - Data[i + 1],
						mPaint1);
				canvas.drawLine(XPoint + 10 - (i) * x1, YPoint - 10 - Data[i],
						XPoint + 10 - (i + 1) * x1, YPoint - 10 - Data[i + 1],
						mPaint1);

			}

		}


		/**
		 * Leftward counterpart of drawrightdown. Data is added to YPoint, and x moves left in
		 * steps of XPoint / n1.
		 */
		private void drawleftdown(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nYpoint = YPoint
					+ (int) (Math.random() * (mViewHeight - YPoint) * 2 / 3) + (mViewHeight - YPoint)
							* 1 / 3;
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = nYpoint - YPoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int x1 = (XPoint) / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint - (i) * x1, YPoint + Data[i], XPoint
						- (i + 1) * x1, YPoint + Data[i + 1], mPaint);
				canvas.drawLine(XPoint - 10 - (i) * x1, YPoint + 10 + Data[i],
						XPoint - 10 - (i + 1) * x1, YPoint + 10 + Data[i + 1],
						mPaint1);
				canvas.drawLine(XPoint + 10 - (i) * x1, YPoint - 10 + Data[i],
						XPoint + 10 - (i + 1) * x1, YPoint - 10 + Data[i + 1],
						mPaint1);

			}

		}
		
		/**
		 * Vertical bolt: y steps upward by YPoint / n1 toward the top edge, and Data shifts x to
		 * the left. nXpoint lies between half of XPoint and XPoint, and the bolt ends at x =
		 * nXpoint. With XPoint 400, for example, the top end falls between x 200 and 400.
		 */
		private void drawtopleft(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nXpoint = (int) (Math.random() * XPoint * 1 / 2 + XPoint * 1
					/ 2);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = XPoint - nXpoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int y1 = YPoint / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint - Data[i], YPoint - i * y1, XPoint
						- Data[i + 1], YPoint - (i + 1) * y1, mPaint);
				canvas.drawLine(XPoint - 10 - Data[i], YPoint + 10 - i * y1,
						XPoint - 10 - Data[i + 1], YPoint + 10 - (i + 1) * y1,
						mPaint1);
				canvas.drawLine(XPoint + 10 - Data[i], YPoint - 10 - i * y1,
						XPoint + 10 - Data[i + 1], YPoint - 10 - (i + 1) * y1,
						mPaint1);

			}

		}

		/**
		 * Upward bolt that leans right. It ends at the top edge at an x between XPoint and halfway
		 * to the right edge. Unlike the other bolts, its glow lines are offset 10 px up-left and
		 * 10 px down-right.
		 */
		private void drawtopright(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nXpoint = XPoint
					+ (int) (Math.random() * (mViewWidth - XPoint) * 1 / 2);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = nXpoint - XPoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int y1 = YPoint / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint + Data[i], YPoint - i * y1, XPoint
						+ Data[i + 1], YPoint - (i + 1) * y1, mPaint);
				canvas.drawLine(XPoint - 10 + Data[i], YPoint - 10 - i * y1,
						XPoint - 10 + Data[i + 1], YPoint - 10 - (i + 1) * y1,
						mPaint1);
				canvas.drawLine(XPoint + 10 + Data[i], YPoint + 10 - i * y1,
						XPoint + 10 + Data[i + 1], YPoint + 10 - (i + 1) * y1,
						mPaint1);

			}

		}

		/**
		 * Downward bolt leaning left. y steps by (mViewHeight - YPoint) / n1 toward the bottom
		 * edge. The glow lines are offset up-left and down-right, as in drawtopright.
		 */
		private void drawbottomleft(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nXpoint = (int) (Math.random() * XPoint * 1 / 2 + XPoint * 1
					/ 2);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = XPoint - nXpoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int y1 = (mViewHeight - YPoint) / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint - Data[i], YPoint + i * y1, XPoint
						- Data[i + 1], YPoint + (i + 1) * y1, mPaint);
				canvas.drawLine(XPoint - 10 - Data[i], YPoint - 10 + i * y1,
						XPoint - 10 - Data[i + 1], YPoint - 10 + (i + 1) * y1,
						mPaint1);
				canvas.drawLine(XPoint + 10 - Data[i], YPoint + 10 + i * y1,
						XPoint + 10 - Data[i + 1], YPoint + 10 + (i + 1) * y1,
						mPaint1);

			}

		}
		
		/**
		 * Downward bolt leaning right. It ends at the bottom edge at an x between XPoint and
		 * halfway to the right edge.
		 */
		private void drawbottomright(Canvas canvas) {
			Paint mPaint = new Paint();

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setAntiAlias(true);
			mPaint.setColor(0xffffffff);
			mPaint.setStrokeWidth(1.0f);

			Paint mPaint1 = new Paint();

			mPaint1.setStyle(Paint.Style.STROKE);
			mPaint1.setAntiAlias(true);
			mPaint1.setColor(col);
			mPaint1.setStrokeWidth((float) (5 * Math.sqrt(2)));
			mPaint1.setAlpha(alpha_v);

			int n1 = (int) (Math.random() * 9 + 6);
			int nXpoint = XPoint
					+ (int) (Math.random() * (mViewWidth - XPoint) * 1 / 2);
			Data = new int[n1 + 1];
			Data[0] = 0;

			Data[n1] = nXpoint - XPoint;

			for (int i = 1; i < n1; i++) {

				Data[i] = (int) (Math.random() * 20) + i * 50 / 4;

			}

			int y1 = (mViewHeight - YPoint) / n1;

			for (int i = 0; i < n1; i++) {

				canvas.drawLine(XPoint + Data[i], YPoint + i * y1, XPoint
						+ Data[i + 1], YPoint + (i + 1) * y1, mPaint);
				canvas.drawLine(XPoint - 10 + Data[i], YPoint + 10 + i * y1,
						XPoint - 10 + Data[i + 1], YPoint + 10 + (i + 1) * y1,
						mPaint1);
				canvas.drawLine(XPoint + 10 + Data[i], YPoint - 10 + i * y1,
						XPoint + 10 + Data[i + 1], YPoint - 10 + (i + 1) * y1,
						mPaint1);

			}

		}


		private void drawround(Canvas canvas) {

			Paint mPaint = new Paint();
			mPaint.setColor(Color.RED);
			mPaint.setAlpha(150);
			Paint mPaint1 = new Paint();
			mPaint1.setColor(Color.WHITE);
			mPaint1.setAlpha(100);
			// nRound is 60 to 69, so the drawn radius is 40 to 49 px. The size changes a little
			// each frame, which gives a pulsing effect.
			int nRound = (int) (Math.random() * 10 + 60);
			// The paint keeps its default fill style, so this draws a solid translucent white
			// disc.
			canvas.drawCircle(XPoint, YPoint, nRound - 20, mPaint1);

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// reuse slots so the touch arrays never overflow
			i = (i + 1) % mx.length;
			mx[i] = event.getX();
			my[i] = event.getY();
			isTouching = true;
			// Every down and move event calls playsound(2) again, which releases the running
			// player and starts the clip over.
			playsound(2);
			vibratemode();
			YPoint = (int) event.getY();
			XPoint = (int) event.getX();
			// The timer it replaces is cancelled, so only one timer thread runs at a time.
			if (timer != null)
				timer.cancel();
			timer = new Timer();
			// Zero delay, then every 5000 ms. Each tick sends an empty message that makes mHandler
			// invalidate the view.
			timer.schedule(new TimerTask() {
				public void run() {
					Message message = new Message();
					mHandler.sendMessage(message);
				}
			}, 0, 5000);

			break;
		// Same as a down event but without recording into the ring arrays. Each move redoes sound,
		// vibration and timer setup.
		case MotionEvent.ACTION_MOVE:
			isTouching = true;
			XPoint = (int) event.getX();
			YPoint = (int) event.getY();
			playsound(2);
			vibratemode();
			if (timer != null)
				timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					Message message = new Message();
					mHandler.sendMessage(message);
				}
			}, 0, 5000);

			break;

		case MotionEvent.ACTION_UP:
			// Clearing the flag makes the next frame draw nothing. The player is stopped and
			// released only if it is still playing.
			isTouching = false;
			vibrator.cancel();

			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
					mp.release();
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The repeat-count check opens the dialog once per press, even if back is held down.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// The dialog is kept in dialog1 so that the color buttons can close it after they act.
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
			customBuilder
					.setTitle("Setting")
					.setNegativeButton("Exit",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {

									// The timer runs on after the finger lifts, so it is cancelled
									// whenever one was started.
									if (timer != null) {
										timer.cancel();
									}
									Intent myIntent = new Intent();
									myIntent.setClass(QuasaTor_Electric.this,
											Main.class);
									startActivity(myIntent);
									finish();
								}
							})

					.setPositiveButton("Rate",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog, int which) {
									rate();
								}
							})
					.setNeutralButton("Default color",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// Sets the same green the field starts with.
									col =  0xff00FF00;
									dialog1.dismiss();
								}
							})
					.setChangeButton("Change Color",
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The picker opens first, then the settings dialog closes, so
									// the picker is left on screen.
									changecolor();
									dialog1.dismiss();
								}
							});
			dialog1 = customBuilder.create();

			dialog1.show();
		}

		// Back is reported as handled, so the system back action never runs from here. Other keys,
		// such as volume, keep their default action.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
    /**
     * Tries the store app's market URI first. When no app handles it, ActivityNotFoundException
     * leads to the same listing on the web page.
     */
    private void rate() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try{
            startActivity(myAppLinkToMarket);
        }catch (ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

	/**
	 * Sends a plain-text share through the system chooser, with the subject taken from
	 * R.string.share_url.
	 */
	private void share() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.share_url));
		shareIntent.putExtra(Intent.EXTRA_TEXT,"Example text");
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
	}


	private ColorPickerDialog dialog;

	/**
	 * The picker starts at the current col. Its callback saves the new color and closes itself,
	 * and the next frame picks up the color.
	 */
	private void changecolor() {

		dialog = new ColorPickerDialog(context, col,
				getResources().getString(R.string.hello),
				new ColorPickerDialog.OnColorChangedListener() {
					@Override
					public void colorChanged(int color) {
						col = color;
						dialog.dismiss();
					}
				});
		dialog.show();

	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ALog.d(TAG, "onResume(), finish.");
	}

	@Override
	protected void onPause() {
		super.onPause();
		ALog.d(TAG, "onPause().");
	}

	@Override
	protected void onDestroy() {
		// Frees the Facebook interstitial only when one has been assigned.
		if(interstitialAd != null){
			interstitialAd.destroy();
		}
		// Cancelling the timer stops further messages to mHandler once the activity is gone.
		if (timer != null)
			timer.cancel();
		super.onDestroy();
		ALog.d(TAG, "onDestroy().");
	}

}
