/*
 * Shows a full-screen view where each tap stamps the chosen weapon's image, centred on the touch
 * point, and the first redraw after each tap adds a vibration and the weapon's sound. Touch points
 * go into the activity's mx/my arrays at the slot given by the counter i. onDraw redraws every
 * point from slot m+1 to i on each pass. Back opens a dialog with a weapon grid, rate, share and
 * exit buttons and a media-volume bar; picking a weapon resets the counters and replaces the
 * content view. A strong accelerometer jolt seen while the activity is resumed releases the sound
 * player and returns to Main.
 */
package com.quasator.prank.leogame2016;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.quasator.prank.leogame2016.util.SoundPlayer;
import com.quasator.prank.leogame2016.util.WakeLocker;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class QuasaTor_Touch extends Activity  implements SensorEventListener {

    /**
     * Minimum size, in m/s², of the accelerometer reading minus its running low-pass average for
     * exitOnJolt to leave the screen.
     */
    private static final float EraseAccelerationThreshold = 22f;
    /**
     * Minimum milliseconds since lastTime for a jolt to count; lastTime starts at 0, so the first
     * jolt always passes this check.
     */
    private static final float AccelerationTimeThreshold = 400f;

    /**
     * Index into BrokenData.weapons of the image and sound in use; onCreate sets it at random and
     * a grid pick sets it to the picked cell.
     */
    private int position = 0;
    private static Handler handler2=new Handler();
    private InterstitialAd interstitial;
    private float last_x;
    private float last_y;
    private float last_z;

    /**
     * Used by exitOnShakeSpeed: the scaled rate of change must be above this value for that check
     * to exit.
     */
    private static final int SHAKE_THRESHOLD = 600;
    private static final int SHAKE_DURATION_THRESHOLD = 200;
    private WakeLocker mWakeLocker;
    private SensorManager mSensorMgr;

    /**
     * Time of the last jolt exit, read by exitOnJolt to space exits apart.
     */
    private long lastTime;
    /**
     * Time of the last sample exitOnShakeSpeed accepted; readings within 200 ms of it are skipped.
     */
    private long lastUpdate;
    /**
     * Running low-pass average of the three axes in exitOnJolt; exitOnShakeSpeed writes raw
     * readings into these same fields.
     */
    private float x, y, z;
    private Sensor mSensor;


    private Vibrator mVbr;
    private SoundPlayer mSPlayer;
    private Screen mScreen;

    // Declare variables
    private Dialog dialog;
    private Button rate, share, exit;
    /**
     * i is the slot of the newest touch in mx/my (0 means none yet), m is how many of the oldest
     * touches are no longer drawn, k counts grid picks for ad pacing, and flag stays 0 until the
     * redraw after a touch has played its effects.
     */
    private int i = 0, k = 0, m=0, flag =0;
    private boolean isDebug = false;
    /**
     * Set by a grid pick and consumed by the next onDraw, which calls clear once and then resets
     * it.
     */
    private boolean isActive = false;
    private Timer timer;
    private Handler mhandler;
    public AudioManager audiomanage;
    private SeekBar soundBar;
    private int maxVolume, currentVolume;
    private float mx[]=new float[5000]; //存储每次触摸的x值
    private float my[]=new float[5000]; //存储每次触摸的y值
    private float mX[]=new float[5000]; //存储贴图x值,方便进行数据计算
    private float mY[]=new float[5000]; //存储贴图y值,方便进行数据计算

    private com.facebook.ads.InterstitialAd interstitialAd;
    private SharedPreferences sp;
    private int promt;
    private SharedPreferences mPrefs;
    private  Context mcontext;
//点触震动
    private Vibrator  vibrator=null;
    private MediaPlayer mediaPlayer01;
    private StartAppAd startAppAd = new StartAppAd(this);
    private AlertDialog alertDialog;




    Interstitial interstitial_Ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mcontext =this;
        super.onCreate(savedInstanceState);
        final View mView = this.getWindow().getDecorView();
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        mView.getDrawingCache();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // TestMotionView reads and writes this activity's arrays and counters, so all stamping
        // state lives in the activity rather than in the view.
        setContentView(new TestMotionView(this));

        //---------promt---
        sp = getSharedPreferences("guanka", MODE_PRIVATE);
        promt = sp.getInt("PROMT", 0);

        mVbr = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mWakeLocker = new WakeLocker(this, this.getClass().getName());
        mSensorMgr = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registered at game rate; onPause unregisters and onResume registers again, so events
        // arrive only while the activity is in front.
        mSensorMgr.registerListener(this, mSensor,
            SensorManager.SENSOR_DELAY_GAME);

        random = new Random();
        // nextInt over the array's length yields 0 to length-1, so the first draw has a valid
        // weapon before any pick is made.
        position = random.nextInt(BrokenData.weapons.length);

        mSPlayer = new SoundPlayer(this);



        sp = getSharedPreferences("daguanka", MODE_PRIVATE);


    }

    /**
     * Vibrates for 200 ms; onDraw calls it once per new touch.
     */
    private void vibratemode( ) {
        vibrator=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key opens the dialog; auto-repeats have a count
        // above 0 and open no further dialogs.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
            brokenselect();

        }

        // Returning true consumes back, so the default back handling, which would finish the
        // activity, does not run from here. Other keys, such as volume, keep their default action.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    /**
     * Builds a new dialog on every call, styled and centred, and wires its grid, buttons and
     * volume bar to this activity's state.
     */
    private  void brokenselect(){
        Typeface font= Typeface.createFromAsset(this.getAssets(),"fonts/gridview.ttf");
        dialog = new Dialog(this, R.style.dialogStyle);
        dialog.setContentView(R.layout.broken);
        Window window = dialog.getWindow() ;
        WindowManager.LayoutParams params = window.getAttributes() ;
        // 设置透明度
        params.alpha = 1f;
        window.setGravity(Gravity.CENTER) ;  //设置对话框的位置
        window.setWindowAnimations(R.style.dialogWindowAnim) ;  //添加动画

        window.getDecorView().setBackgroundResource(R.drawable.dialog_bg1) ;
        // 把属性设置给窗体
        window.setAttributes(params) ;

        // A touch outside the dialog does not close it, so it is left through one of its controls
        // or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        rate = (Button) dialog.findViewById(R.id.rate);
        exit = (Button) dialog.findViewById(R.id.exit);
        share = (Button) dialog.findViewById(R.id.share);
        rate.setTypeface(font);
        exit.setTypeface(font);
        share.setTypeface(font);

        GridView gridView = (GridView) dialog.findViewById(R.id.list_weapon_grid);
        // Adapter over BrokenData.weapons that inflates a fresh TextView for each cell and sets
        // the weapon image as a 120-by-120 top drawable.
        gridView.setAdapter(new BaseAdapter(){
            @Override
            public int getCount() {
                return BrokenData.weapons.length;
            }

            @Override
            public Object getItem(int position) {
                // The click handler works from the position alone, so no item object is needed.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView)getLayoutInflater().inflate(
                    R.layout.weapon_thumbnail, null);

                Screen weapon = BrokenData.weapons[position];
                Drawable draw = getResources().getDrawable(weapon.mImgResId);
                draw.setBounds(new Rect(0,0,120,120));
                view.setCompoundDrawables(null, draw, null, null);
                return view;

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Resets the touch counters so the next view draws from slot 1 with no old stamps;
                // isActive tells its first onDraw to call clear.
                i=0;
                m=0;

                flag = 0;
                isActive = true;
                QuasaTor_Touch.this.position = position;
                k++;

         // k is incremented first, so picks 1, 3, 5 and so on show an ad: k=1 gives (1+1)%2 == 0,
         // while k=2 gives 3%2 == 1.
         if((k+1)%2 == 0)//每2关一个广告
         {
             startAppAd.showAd();
            startAppAd.loadAd();
         }

                // Replaces the content view before dismissing, so the next stamps go onto a fresh
                // view.
                clearscreen();
                dialog.dismiss();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rate();
            }
        });


        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share();
            }
        });




        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stops the stamp-removal timer and frees the sound player before leaving, the
                // same steps the jolt exit takes; mSPlayer is set to null so onDestroy does not
                // release it a second time.
                if (timer != null)
                    timer.cancel();
                if (mSPlayer !=null) {
                    mSPlayer.release();
                    mSPlayer = null;

                }
                // 创建启动另一个activity的意图
                Intent myIntent = new Intent();

                // 指定启动哪个组件
                myIntent.setClass(QuasaTor_Touch.this,
                    Main.class);

                // 启动另一个activity
                startActivity(myIntent);
                finish();


            }
        });

        soundBar = (SeekBar) dialog.findViewById(R.id.sound);


        audiomanage = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The bar's range is the music stream's volume index range, so its progress maps directly
        // to a volume index.
        maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 获取系统最大音量
        soundBar.setMax(maxVolume);

        currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
        soundBar.setProgress(currentVolume);


        soundBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // 滑块拖动时调节媒体音量
                audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                // Reads the volume back and puts it on the bar, so the bar shows the level the
                // system applied rather than the raw drag value.
                currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
                soundBar.setProgress(currentVolume);
            }
        });

    }

    private void share() {
        // Plain-text ACTION_SEND started directly, so the system chooses or asks for the receiving
        // app.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Share a funny app " + getString(R.string.app_name) + " on Google Play Store, \n You can Download it from Here https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    private void rate() {
        // Tries the store app through the market scheme first; when none handles it, startActivity
        // throws ActivityNotFoundException and the web page opens instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }

    }

    /**
     * Replaces the touch view with a new one; the counters it draws from belong to the activity,
     * so the caller resets i, m and flag before calling this.
     */
    private void clearscreen() {
        View mView = getWindow().getDecorView();
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        mView.getDrawingCache();

        setContentView(new TestMotionView(this));

    }


    /**
     * Full-screen view that records taps and draws the stamps; it keeps no touch data of its own,
     * only a paint and the last action.
     */
    public class TestMotionView extends View
    {
        private Paint mPaint = new Paint();

        private int mAction;
        public TestMotionView(Context context)
        {
            super(context);
            mcontext = context;
            mAction = MotionEvent.ACTION_UP;
            mx[0] = 400.0f;
            my[0] = 500.0f;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            Paint paint = mPaint;

            // After a grid pick, clear runs once and the flag is dropped, so later redraws skip
            // it.
            if(isActive){
                clear();
                isActive = false;
            }
            // position indexes BrokenData.weapons. onCreate draws it from the array's own length,
            // and a pick from the dialog is an index of the same array.
            mScreen = BrokenData.weapons[position];
            // Decoded on each draw from the current weapon's resource; its width and height are
            // used to centre every stamp.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                mScreen.mImgResId);


            float bmpWidth = bitmap.getWidth();
            float bmpHeight = bitmap.getHeight();

            // i stays 0 until the first tap, so nothing is drawn before then.
            if (i > 0) {
                // flag is 0 after a new touch, so the first redraw after it vibrates and plays the
                // screen's sound; it then sets flag to 1, so later redraws only draw.
                if(flag == 0) {
                    vibratemode();
                    mScreen.setSoundPlayer(mSPlayer);
                    mScreen.playFightSound();
                    // Every kept touch from m+1 to i is drawn on each pass, not only the newest
                    // one.
                    for(int j = m + 1; j <= i; j++) {
                        // Example: a 200-by-100 bitmap for a touch at (400, 500) is drawn with its
                        // top-left at (300, 450), which centres it on the finger.
                        mX[j] = mx[j] - bmpWidth / 2;
                        mY[j] = my[j] - bmpHeight / 2;
                        canvas.drawBitmap(bitmap, mX[j], mY[j], paint);
                    }
                    flag = 1;
                }else{
                    // When m has reached i, all stamps have been removed and nothing is drawn.
                    if(m <= i-1){

                        for(int j = m + 1; j <= i; j++) {

                            mX[j] = mx[j] - bmpWidth / 2;
                            mY[j] = my[j] - bmpHeight / 2;
                            canvas.drawBitmap(bitmap, mX[j], mY[j], paint);
                        }
                    }

                }
            }




        }
        /**
         * Draws with a CLEAR-mode paint and then invalidates, forcing one more onDraw with the
         * reset counters.
         */
        private void clear(){
            Canvas canvas = new Canvas();
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            invalidate();
        }

        /**
         * Sets flag to 1 so the redraws it causes do not replay the effects, then starts a Timer
         * that sends a message to a Handler after 2 s and then every 1 s. The Handler increments m
         * and invalidates, so each second the oldest remaining stamp stops being drawn. The Timer
         * thread only posts messages; m and the view change on the Handler's thread. A new
         * ACTION_DOWN cancels the timer.
         */
        private void delbmp(){
            flag = 1;
            timer =new Timer();
            mhandler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    m++;
                    invalidate();
                    super.handleMessage(msg);
                }

            };
            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Message message = new Message();

                    mhandler.sendMessage(message);

                }

            }, 2000, 1000);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event )
        {
            // Only ACTION_DOWN records a point; moves and lifts are consumed but otherwise
            // ignored.
            mAction=event.getAction();
            if(event.getAction()==MotionEvent.ACTION_DOWN)
            {
                // Cancels any removal timer, and resetting flag to 0 makes the next onDraw vibrate
                // and play the sound.
                if(timer != null)
                    timer.cancel();
                flag = 0;
                // Incrementing first fills slots from 1 upward; for example, the third tap after a
                // pick goes to mx[3].
                i++;
                mx[i]=event.getX();
                my[i]=event.getY();
                invalidate();
            }
            else if(event.getAction()==MotionEvent.ACTION_UP)
            {
            }
            else if(event.getAction()==MotionEvent.ACTION_MOVE)
            {
            }

            // Returning true keeps the later events of the gesture coming to this view.
            return true;
        }



    }


    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }



    private Random random;

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The jolt check is the only thing that runs on each sensor event.
        exitOnJolt(event);
    }

    /**
     * Exits to Main when the sudden part of the acceleration is large enough and enough time has
     * passed since the last exit.
     */
    private void exitOnJolt(SensorEvent event) {

// 传感器信息改变时执行该方法
        if (event.sensor == mSensor) {

            float x = event.values[SensorManager.DATA_X];
            float y = event.values[SensorManager.DATA_Y];
            float z = event.values[SensorManager.DATA_Z];
            // Low-pass filter: each reading moves the average 10% of the way toward it, so the
            // average follows gravity and slow tilts.
            this.x = this.x * 0.9f + x * 0.1f;
            this.y = this.y * 0.9f + y * 0.1f;
            this.z = this.z * 0.9f + z * 0.1f;
            // The reading minus the average is the sudden part. Example: starting from zero, a
            // first reading z=9.8 makes the average 0.98 and dz=8.82, below 22; with the average
            // at 9.8, a reading z=35 gives an average of 12.32 and dz=22.68, which exits.
            float dx = x - this.x;
            float dy = y - this.y;
            float dz = z - this.z;
            float deltaG = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
            long current = System.currentTimeMillis();
            long dTime = current - lastTime;

            if (deltaG >= EraseAccelerationThreshold
                && dTime > AccelerationTimeThreshold) {
                if (timer != null)
                    timer.cancel();
                if (mSPlayer != null) {
                    mSPlayer.release();
                    mSPlayer = null;
                }
                // 创建启动另一个activity的意图
                Intent myIntent = new Intent();

                // 指定启动哪个组件
                myIntent.setClass(this, Main.class);

                // 启动另一个activity
                startActivity(myIntent);
                // finish is called before the vibration and the lastTime update, and both still
                // run in this same call.
                finish();
                mVbr.vibrate(100);
                lastTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Samples at most once every 200 ms and compares the change in the sum of the three axes with
     * the last accepted sample.
     */
    public void exitOnShakeSpeed(SensorEvent event) {
        if (event.sensor == mSensor) {
            long curTime = System.currentTimeMillis();
            if ((curTime - lastUpdate) > 200) {
                long diffTime = (curTime - lastUpdate);
                lastUpdate = curTime;

                x = event.values[SensorManager.DATA_X];
                y = event.values[SensorManager.DATA_Y];
                z = event.values[SensorManager.DATA_Z];

                // Example: the sum changing by 15 over 250 ms gives 15/250*10000 = 600, which is
                // not above 600; a change of 18 gives 720 and exits.
                float speed = Math.abs(x + y + z - last_x - last_y - last_z) / diffTime * 10000;

                if (speed > SHAKE_THRESHOLD) {

                    // Exits only while the current weapon's sound player is not playing; mScreen
                    // is the one onDraw last set.
                    if (!mScreen.mSPlayer.isPlaying()) {

                        if (timer != null)
                            timer.cancel();
                        if (mSPlayer != null) {
                            mSPlayer.release();
                            mSPlayer = null;
                        }
                        Intent myIntent = new Intent();

                        myIntent.setClass(this, Main.class);

                        // 启动另一个activity
                        startActivity(myIntent);
                        finish();
                        mVbr.vibrate(100);
                    }
                }
                // Stored whether or not the check exits, as the baseline for the next sample.
                last_x = x;
                last_y = y;
                last_z = z;
            }
        }
    }





    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }




    @Override
    protected void onResume() {
        // Keeps the screen awake and listens for jolts only while resumed; onPause undoes both.
        mWakeLocker.acquire();
        mSensorMgr.registerListener(this, mSensor,
            SensorManager.SENSOR_DELAY_GAME);

        super.onResume();
        startAppAd.onResume();
    }

    @Override
    protected void onPause() {
        mWakeLocker.release();
        mSensorMgr.unregisterListener(this);

        if (isFinishing()) {
        }

        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any removal timer so it posts nothing after destroy, and frees the sound player
        // unless an exit path has already released it and set it to null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mSPlayer != null)
            mSPlayer.release();

        super.onDestroy();
    }

}
