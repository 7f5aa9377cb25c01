/*
 * Plays a SWF file through the FlashNative wrapper on a surface view. The view draws the wrapper's
 * int pixel buffer into an RGB_565 bitmap on the surface. The path constructor creates the native
 * player, loads the file's bytes, prepares an AudioTrack-based stream and registers a
 * signal-strength listener. surfaceCreated then starts two max-priority threads: FlashThread calls
 * nUpdateTimer over and over, and DoPlayThread sleeps mSleepTime ms and then renders a frame. Both
 * threads take `semaphore` around their native call, so timer and play steps never overlap. A
 * rotation goes from onMeasure (new size, `rotating` set) through surfaceChanged to resizing,
 * which resizes the native player and clears `rotating`.
 */
package com.samsung.sec.android.flash;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.samsung.sec.android.application.player.FlashSvgPlayer;
import com.samsung.sec.android.application.player.FlashSvgView;
import com.samsung.sec.android.util.ExtMediaPlayer;
import com.samsung.sec.android.util.FlashSecurityDialog;
import com.samsung.sec.android.util.FontManagement;
import com.samsung.sec.android.util.StreamSound;
import com.samsung.sec.android.util.UriUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.IntBuffer;
import java.util.Locale;
import java.util.concurrent.Semaphore;

public class FlashView extends FlashSvgView {
	/**
	 * Shared pixel buffer: the native player writes into it, and doPlayAndUpdateScreen copies it
	 * into mBitmap.
	 */
	private int[] mColorBuffer;
	/**
	 * Static, so shared by every instance. initPlayerView overwrites these with the display size,
	 * and onMeasure overwrites them with the measured size.
	 */
	public static int mWidth = 480;/* added for rotation of screen*/
	public static int mHeight = 760;
	public static Object event_lock = new Object();
	public static Object screen_lock = new Object();
	public static boolean startUpdate = false;
	public static Bitmap thumbBitmap = null;
	
	private boolean isKeyboardShow;
	private InputMethodManager imm;
	/**
	 * The hosting activity. The path constructor casts its Context to this type, so that context
	 * must be a FlashSvgPlayer.
	 */
	public FlashSvgPlayer flashSvgPlayer = null;
	private SurfaceHolder mHolder;
	public FlashView(Context context) {
		super(context);
	}

	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlashView(Context context, AttributeSet ats, int defaultStyle) {
		super(context, ats, defaultStyle);
	}

	private String mFilePath;

	/**
	 * mFilePath must be set before initPlayerView, which reads the file. initPlayerView throws a
	 * RuntimeException if native creation or loading fails. The semaphores are created afterwards,
	 * which is fine because the threads that use them only start in surfaceCreated.
	 */
	public FlashView(Context context, String filePath) {
		super(context);
		mFilePath = filePath;
		initPlayerView(context);
		setFocusable(true);
		flashSvgPlayer = (FlashSvgPlayer)context;
		// One permit, which makes nUpdateTimer in FlashThread and nDoPlay in doPlayAndUpdateScreen
		// mutually exclusive.
		semaphore=new Semaphore(1);
    	// Starts with one permit. FlashThread.sleepThread takes it and wakeUpThread gives it back.
    	semaphoreForDataLoading=new Semaphore(1);
	}
	
	/**
	 * Sets mIsRunning before start so that neither loop exits on its first check. A Thread object
	 * can start only once, so a second start on the same objects throws, and the catch absorbs it.
	 * restart() builds new thread objects instead.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		/*
		 * Start the playing threads once the surface exists
		 */
		try {
			mIsRunning = true;
			mDoPlayThread.start();
			mFlashThread.start();
		} catch (Exception ex) {
		}
	}
	
	public void surfaceChanged(SurfaceHolder holder,int format, int w, int h) {
		Log.d("FlashView","[surfaceChanged]width:"+w+"height:"+h+"format:"+format);
		// onMeasure leaves mSizeChanged true on every pass, so each measure followed by a surface
		// change leads to a resize.
		if(mSizeChanged)
		{
			resizing();
		}
	}
	/**
	 * Retries nResizeFlash every 50 ms until it succeeds, passing the same buffer and the current
	 * static size. Clearing `rotating` at the end lets FlashThread call nUpdateTimer again.
	 */
	void resizing() {
		resumeView();	
		while(!mFlashNative.nResizeFlash(mColorBuffer, mWidth,mHeight, this))
		{		
			try
			{
				Thread.sleep(50);
			} catch (Exception e) {				
			}
		}
		resumeView();
		rotating = false;
	}
	
	/**
	 * Both thread loops check mIsRunning, so they finish their current pass and then end.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		mIsRunning = false;

	}
	
	/**
	 * Set in onMeasure and cleared by resizing. While true, FlashThread keeps looping but skips
	 * nUpdateTimer; DoPlayThread is not affected.
	 */
	boolean rotating=false;
    /**
     * Reference used by the inner DoPlayThread to reach the view.
     */
    public FlashView flashView=this;
    public Semaphore semaphore;
    public Semaphore semaphoreForDataLoading;
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
		public void onSignalStrengthChanged(int asu) {
			// Stores the raw asu value; getNetworkInfo case 5 scales it. It stays -1 until the
			// first callback.
			mStrength = asu;
		}
	};
	
	/**
	 * Takes the spec sizes as the new dimensions whatever the mode, and marks full screen when
	 * width exceeds height. For example, 800x480 sets mFullScreen true and a new 800x480 bitmap is
	 * made.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wm = MeasureSpec.getMode(widthMeasureSpec);
		int ws = MeasureSpec.getSize(widthMeasureSpec);
		int hm = MeasureSpec.getMode(heightMeasureSpec);
		int hs = MeasureSpec.getSize(heightMeasureSpec);

		Log.d("FlashView", "[onMeasure]width:" + ws + "height:" + hs + "mode:"
				+ hm + "," + wm);
		/*
		 * if screen size changed flush the surface and set the surface size to
		 * new one
		 */
		boolean ischanged = false;
		// This comparison's result is overridden below, where both flags are set true
		// unconditionally.
		if (ws != mWidth) {
			ischanged = true;
			mSizeChanged = true;
		} else {
			ischanged = false;
			mSizeChanged = false;
		}

		// Both branches store the same sizes; only mFullScreen differs.
		if (ws > hs) {
			mFullScreen = true;
			mWidth = ws;
			mHeight = hs;

		} else {
			mFullScreen = false;
			mWidth = ws;
			mHeight = hs;
		}
		Log.d("FlashView", "[initPlayerView]width = " + mWidth + "  height="
				+ mHeight);
		mSizeChanged = true;
		ischanged=true;
		if (ischanged) {
			/* screen size is changed */
			pauseView();
			rotating = true;
			// Replaces the bitmap that doPlayAndUpdateScreen draws into, at the new size.
			mBitmap = Bitmap.createBitmap(mWidth, mHeight,
					Bitmap.Config.RGB_565);
			/*
			 * nResizeFlash is done later in surfaceChanged to reduce screen
			 * flickering
			 */
			flashSvgPlayer.play = true;
		}
		setMeasuredDimension(mWidth, mHeight);
	}
    
	
	/**
	 * Synchronized on the view, the same monitor as doPlayAndUpdateScreen and setInterval, so a
	 * touch waits for any frame in progress. It always returns true, consuming every touch.
	 */
	public synchronized boolean onTouchEvent(MotionEvent event) {
		mFlashEvent.touchEvent(event, this);
		return true;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Down and up both forward the key code with the event's action, which is what lets
		// FlashEvent tell them apart.
		return mFlashEvent.keyEvent(keyCode, event.getAction());
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mFlashEvent.keyEvent(keyCode, event.getAction());
	}
	
	/**
	 * Showing stores the InputMethodManager. Hiding works only after a show, because it needs that
	 * stored manager and then drops it; a hide with no earlier show does nothing.
	 */
	public void displaySoftKeyboard( boolean show)
	{
		 if(show)
		 {	Log.e("FlashView","displaySoftKeyboard=====show=");
	        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
	        isKeyboardShow=true;
	     } else if(imm != null)
	     {
	    	  imm.hideSoftInputFromWindow(getWindowToken(), 0);
	    	  Log.e("FlashView","displaySoftKeyboard=====hide 2=");
	    	  imm = null;
	    	  isKeyboardShow=false;
	     }
	}
	
	public void stopPlayer() {
	}

	/**
	 * Saves the audio position, then clears mIsRunning so both threads end after their current
	 * pass. Playback resumes only through onRestartPlayer or onResumePlayer, which start new
	 * threads.
	 */
	public void pausePlayer() {
		Log.d("FlashView", "[FlashView.pausePlayer]");
		try {
			soundPause();
			mIsRunning = false;
			flashSvgPlayer.play = false;
		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	
	/**
	 * Unlike onResumePlayer, this restarts without checking mIsRunning.
	 */
	public void onRestartPlayer() {
		try {
			Log.d("FlashView", "[FlashView.restartPlayer]");
			restart();
			soundResume();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tear-down order: stop the loops, stop the audio track, release the media player, stop and
	 * destroy the native player, then unregister the listener that was registered in
	 * initPlayerView.
	 */
	public void onDestoryPlayer() {
        mIsRunning = false;
        stopAudio();
        stop();
        mFlashNative.nDoStop();
        mFlashNative.nDestroyFlashPlayer();
        ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
                .listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	public void onPausePlayer() {
		pausePlayerOnMenu();
	}
	public void pausePlayerOnMenu() {
		pausePlayer();
	}
	public void resumePlayerOnMenu() {
		onRestartPlayer();
	}
	/*
	 * Store rendered bitmap while playing
	 */
	private Bitmap mBitmap = null;

	/*
	 * wrapping native interface
	 */
	private FlashNative mFlashNative;
	private FlashEvent mFlashEvent;
	private DoPlayThread mDoPlayThread;
	private FlashThread mFlashThread;
	private boolean mIsPlaying;
	private boolean mIsRunning = true;
	private int mSleepTime;
	protected Vibrator mVibrator = null;

	private boolean mFullScreen = false;
	private boolean mSizeChanged = false;
	private StreamSound audio = null;
	private ExtMediaPlayer mMplayer = null;
	private int mStrength = -1;

	/**
	 * Order matters: the buffer is sized from the display, the native player is created with it,
	 * and only then are the SWF bytes, bitmap and audio track prepared.
	 */
	private void initPlayerView(Context context) {
		mHolder = getHolder();
		mHolder.addCallback(this);
		/* get screen info from the default display */
		int screenInfo[] = new int[3];
        getScreenInfo(screenInfo);
        // Half as many ints as pixels, because two 16-bit RGB_565 pixels fit in one int. For
        // example, 480x800 gives 192000 ints, or 768000 bytes, which equals 480*800*2.
        mColorBuffer= new int[(screenInfo[0] * screenInfo[1])/2];
		Log.d("FlashView",
				"[initPlayerView]width = " + mWidth + "  height=" + mHeight);

		mWidth = screenInfo[0];
		mHeight = screenInfo[1];
		mIsPlaying = true;
		mSleepTime = 0;
		mDoPlayThread = new DoPlayThread();
		mFlashThread = new FlashThread();
		mFlashNative = new FlashNative();
		mFlashEvent = new FlashEvent();
		isKeyboardShow=false;
		imm=null;
		fontManager = new FontManagement();
		// Passes the view and font manager along with the buffer and size; a false result destroys
		// the player and aborts construction.
		boolean isCreated = mFlashNative.nCreateFlashPlayer(mColorBuffer,
				mWidth, mHeight, this, fontManager,mFilePath);
		if (!isCreated) {
			mFlashNative.nDestroyFlashPlayer();
			throw new RuntimeException("FlashPlayer : create fail");
		}
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Feeds mStrength. onDestoryPlayer unregisters it with LISTEN_NONE.
		tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTH);
		setSWFBufferInputStream();
		mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
		setAudioTrack();
		
		/*
		 * The View has to be focusable to get focus and hence handle key
		 * events.
		 */
		setFocusable(true);
		requestFocus();
	}
	
	/*
	 * Start Flash Security Dialog giving file path
	 */
	public void showSecurityDialog(String path)
	{
		Intent sdg = new Intent(flashSvgPlayer,FlashSecurityDialog.class);
		sdg.putExtra("trust_path", path);
		flashSvgPlayer.startActivity(sdg);
	}
	/**
	 * Reads the whole file into an array sized by available(). Only when a single read fills that
	 * array are the bytes handed to the native player, whose return value becomes the frame
	 * interval. On a short read nothing is loaded and mSleepTime stays 0.
	 */
	private void setSWFBufferInputStream() {

		FileInputStream is = null;
        try {
            is = new FileInputStream(mFilePath);
            int available = is.available();
            byte[] swfBuffer = new byte[available];
            int size = is.read(swfBuffer);
            is.close();
            if (size == available) {
            	mSleepTime = mFlashNative.nSetSWFDataBuffer(swfBuffer, available);
            	Log.d("FlashView", "[FlashView.setSWFBufferInputStream]  mSleepTime = " + mSleepTime);
            	// A negative result means the native side rejected the data.
            	if (mSleepTime < 0) {
            		mFlashNative.nDestroyFlashPlayer();
            		throw new RuntimeException("FlashPlayer : create fail - sleepTime ");
            	}
            }
        } catch (IOException e) {
        	Log.d("FlashView", "[FlashView.setSWFBufferInputStream] " + e.getMessage() + " Failed to read from swf file");
        	// A read failure is turned into an unchecked exception, which propagates out of the
        	// constructor.
        	throw new RuntimeException("FlashPlayer : create fail - sleepTime ");
        }
	}

	/**
	 * Waits on the view's monitor while mIsPlaying is false, and resumeView's notify wakes it.
	 * mIsPlaying is only ever set true, so this returns without waiting.
	 */
	private synchronized void pauseView() {
		while (!mIsPlaying) {
			try {
				wait();
			} catch (InterruptedException e) {

			}
		}
	}
	
	/**
	 * Restarts only when the threads were stopped, which avoids starting a second pair of running
	 * threads.
	 */
	public void onResumePlayer() {
		if (!mIsRunning) {
			try {

				Log.d("FlashView", "[FlashView.restartPlayer]");
				restart();
				soundResume();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private synchronized void resumeView() {
		if (mIsPlaying) {
			notify();
		}
	}
	
	/**
	 * The StreamSound is created once: 22050 Hz, stereo, 16-bit, with four times the minimum
	 * buffer. Each call resets the written-byte count and the head position.
	 */
	private void setAudioTrack() {
		if (audio == null) {
			sndBufSize = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT);
			audio = new StreamSound(AudioManager.STREAM_MUSIC,
					22050, AudioFormat.CHANNEL_OUT_STEREO,
					AudioFormat.ENCODING_PCM_16BIT,
					sndBufSize * 4, AudioTrack.MODE_STREAM);
			Log.d("FlashView", "[audioTrack] size:" + sndBufSize);
			audio.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {

				 private static final String TAG =
				"OnPlaybackPositionUpdateListener";

				public void onPeriodicNotification(AudioTrack track) {
					// Runs every 2048 frames, about 93 ms at 22050 Hz, so the native player learns
					// how far playback has advanced.
					mFlashNative.nNotifyPlayback();

				}

				@Override
				public void onMarkerReached(AudioTrack track) {
				}
			});
		}
		audio.setPositionNotificationPeriod(2048);
		sndWrittenSize = 0;
		audio.setPlaybackHeadPosition(0);
	}

	private int sndWrittenSize = 0;
	private int sndBufSize = 0;

	/**
	 * Counts bytes since the last play() call and writes the data. When getState reports 3, the
	 * track is flushed and 1 is returned instead of the written count. Otherwise, once the count
	 * reaches the minimum buffer size, play() starts and the count resets. For example, with a
	 * minimum of 4096 bytes, writes of 1600 bytes trigger play on the third write, at 4800 bytes.
	 */
	public int playAudioTrack(byte[] audioData, int offsetInBytes, int sizeInBytes) {

		int ret = 0;

		{
			sndWrittenSize += sizeInBytes;

			// stopAudio sets the period to 0; it is restored here so playback notifications
			// resume.
			if (audio.getPositionNotificationPeriod() == 0) {
				audio.setPositionNotificationPeriod(2048);
			}

			ret = audio.write(audioData, offsetInBytes, sizeInBytes);

			if (ret != sizeInBytes) {
				Log.e("FlashView", "Write:" + ret + "/" + sizeInBytes);
			}

			if (audio.getState() == 3) {
				audio.flush();
				return 1;
			} else {

				try {
					// start playing once a full buffer has been written
					if (sndWrittenSize >= sndBufSize) {
						audio.play();
						sndWrittenSize = 0;
					}
				}

				catch (Exception e) {
					Log.e("FlashView", "playAudioError:" + sizeInBytes
							+ e.getMessage());

				}

			}
		}
		return ret;
	}

	/**
	 * Returns 1 on success, or -1 if any step throws. Zeroing the period silences nNotifyPlayback
	 * until playAudioTrack restores it.
	 */
	public int stopAudio() {
		int ret = -1;
		try {
			audio.stop();
			audio.flush();
			audio.setPositionNotificationPeriod(0);
			sndWrittenSize = 0;
			audio.setPlaybackHeadPosition(0);
			ret = 1;
		}

		catch (Exception e) {
			Log.e("FlashView", "playAudioError:" + e.getMessage());
		}

		return ret;

	}


	/**
	 * Reuses a single player and calls reset first so it can take a new source. The native player
	 * is told 0 on success or 2 on any failure.
	 */
	public void setMediaPlayer(String path, int loopCount) {

		if (mMplayer == null) {
			mMplayer = new ExtMediaPlayer();
		}

		try {

			mMplayer.reset();
			mMplayer.setDataSource(path);
			mMplayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			mMplayer.prepare();
			// A count of 1 or less also clears what is left of an earlier sound's count.
			mMplayer.setLoopCount(loopCount, path);
			mMplayer.start();
			mFlashNative.nNotifyMPlayerStatus(0);

		}
		catch (Exception e) {
			Log.e("FlashView", "MediaPlayer Error" + e.getMessage());
			mFlashNative.nNotifyMPlayerStatus(2);
		}
	}

	
	/**
	 * Pauses the media player, but for the track it only records the head position; the log prints
	 * the previous saved value.
	 */
	void soundPause() {
		if (mMplayer != null)
			mMplayer.pause();

		if (audio != null) {
			Log.e("FlashView", "[audioTrack] pause head:" + playbackPosition);
			try {
				playbackPosition = audio.getPlaybackHeadPosition();
			} catch (Exception e) {
				Log.e("FlashView", "audiotrack pause Error" + e.getMessage());
			}
		}

	}
	
	/**
	 * Restarts the media player and puts the track's head back to the position soundPause saved.
	 */
	void soundResume() {
		if (mMplayer != null)
			mMplayer.start();

		if (audio != null) {
			Log.e("FlashView", "[audioTrack] resume head:"
					+ audio.getPlaybackHeadPosition());
			try {
				audio.setPlaybackHeadPosition(playbackPosition);
			} catch (Exception e) {
				Log.e("FlashView", "audiotrack resume Error" + e.getMessage());
			}
		}
	}

	private int playbackPosition = 0;

	/**
	 * Releases and nulls the player, so the next setMediaPlayer creates a new one.
	 */
	private void stop() {
		if (mMplayer != null) {

			mMplayer.stop();
			mMplayer.release();
			mMplayer = null;
		}
	}

	/**
	 * New Thread objects are needed because a finished thread cannot be started again. mIsRunning
	 * is set first so the new loops don't exit immediately.
	 */
	public void restart() {

		mIsRunning = true;
		mDoPlayThread = new DoPlayThread();
		mDoPlayThread.start();
		
		mFlashThread = new FlashThread();
		mFlashThread.start();
		flashSvgPlayer.play = true;

	}

	/**
	 * Calls nUpdateTimer continuously without sleeping, taking the shared semaphore each time.
	 * Exceptions are absorbed and the loop continues.
	 */
	private class FlashThread extends Thread {

		int ret = 0;

		public FlashThread() {
			setPriority(Thread.MAX_PRIORITY);
		}

		public synchronized void run() {
			while (mIsRunning) {
				try {
					if(!rotating)
					{
						semaphore.acquire();
						mFlashNative.nUpdateTimer();
						semaphore.release();
					}
				
				} catch (Exception e) {
				}
			}
		}

		/**
		 * Paired with sleepThread on one permit: the first sleepThread returns at once, and a
		 * second blocks until this release.
		 */
		void wakeUpThread() {
			try {
				semaphoreForDataLoading.release();
			} catch (Exception e) {
			}
		}

		void sleepThread() {
			try {
				semaphoreForDataLoading.acquire();
			} catch (Exception e) {
			}

		}

	}
	
	/**
	 * Reads mSleepTime on every pass, so setInterval takes effect on the next frame. A value of 0
	 * means no pause, and a negative value makes sleep throw, so that pass plays no frame.
	 */
	private class DoPlayThread extends Thread {

		int ret = 0;

		public DoPlayThread() {
			setPriority(Thread.MAX_PRIORITY);
		}

		public void run() {

			while (mIsRunning) {
				try {
					sleep(mSleepTime);
					flashView.doPlayAndUpdateScreen();
				} catch (Exception e) {
				}
			}

			Log.d("FlashView", "thread end");
		}

	}


	/**
	 * The array needs at least three slots: width, height and rotation.
	 */
	public void getScreenInfo(int[] info) {
		Display display = ((WindowManager) getContext().getSystemService(
				
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		info[0] = display.getWidth();
		info[1] = display.getHeight();
		info[2] = display.getOrientation();
		Log.d("FlashView", "[screeninfo] w:" + info[0] + "h:" + info[1] + "o:"
				+ info[2]);
	}
	
    public void setFullScreen(boolean toggle) {
        mFullScreen = toggle;
        flashSvgPlayer.setFullScreen(toggle);
    }

	/**
	 * Reports user activity stamped sec seconds ahead; for example, sec=5 gives now plus 5000 ms.
	 * Zero or negative values are ignored.
	 */
	public void setBacklight(int sec) {
		if (sec > 0) {
			PowerManager pm = (PowerManager) getContext().getSystemService(
					Context.POWER_SERVICE);
			Log.d("FlashView", "setBacklight=" + sec);
			pm.userActivity(SystemClock.uptimeMillis() + sec * 1000, false);
		}

	}

	/**
	 * Start a vibration
	 */
	public void startVibrate(int timeOn, int timeOff, int repeat) {
		// Ignored while a vibration is active, until stopVibrate clears mVibrator.
		if (mVibrator == null) {
			mVibrator = (Vibrator) getContext().getSystemService(
					Context.VIBRATOR_SERVICE);
			// The pattern is to wait timeOff, then vibrate timeOn, repeating from index 0 until
			// cancel. Otherwise there is a single pulse of timeOn ms.
			if (repeat > 1) {
				long[] pattern = new long[2];
				pattern[0] = timeOff;
				pattern[1] = timeOn;
				mVibrator.vibrate(pattern, 0); // repeat
			} else {
				mVibrator.vibrate(timeOn);
			}
		}
	}

	/**
	 * Cancel any vibration
	 */
	public void stopVibrate() {
		if (mVibrator != null) {
			mVibrator.cancel();
			mVibrator = null;
		}
	}

	/**
	 * Dispatches on the URL scheme: file URIs open in a viewer when their MIME type is known, av
	 * calls are ignored, mailto and sms/mms are parsed into messaging intents, and everything else
	 * goes to a VIEW intent, optionally with post data.
	 */
	public void startAction(String originalUrl, String postdata,String encoding) throws UnsupportedEncodingException {
		Log.d("FlashView","startAction="+originalUrl);
		String url = originalUrl;
		String TAG = "start";
		if (url.startsWith("file://")) {
			Uri uri = Uri.parse(url);
		
	        Log.i(TAG," uri path (uri.getEncodedPath()) : " + uri.getEncodedPath() 
	        		  +  "\n MimeType( getContentResolver().getType(uri) ) : " +
	                    getContext().getContentResolver().getType( uri ) );


	    Log.i(TAG, "uri.getScheme() : " + uri.getScheme());
	    Log.i(TAG, "uri.getPath() : " + uri.getPath() + "  uri.toString(): " + uri.toString());
	    if(UriUtil.getMimeType(url)!= "unknown")
	    {
	    	Intent intent=new Intent(Intent.ACTION_VIEW);
	    	intent.setDataAndType(uri, UriUtil.getMimeType(url));
	    	getContext().startActivity(intent);
	    }      
			return;
			}
		else if (url.startsWith("tel-av")) {
						
			Log.d("FlashView","av call is not supported");
			return;
		}
		
		else if (url.startsWith("mailto:")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("message/rfc822");
			// Fields must come in the order cc, bcc, subject, body, because each branch cuts at
			// the first '&'. For example, "mailto:x?cc=y&subject=Hi" gives address "x", then cc
			// "y" with the rest "subject=Hi&", then subject "Hi".
			if (url.indexOf("?") < 0) url = url + "?";
			String emailAddr = url.substring(7, url.indexOf("?"));
			String []mailto = { emailAddr };
			intent.putExtra(Intent.EXTRA_EMAIL, mailto);
            // The '&' added at the end closes the last parameter too.
            url = url.substring(url.indexOf("?")+1) + "&";
            if(url.indexOf("cc=")>= 0)
            {
                String[] cc = {url.substring(url.indexOf("cc=")+3, url.indexOf("&"))};
                intent.putExtra(Intent.EXTRA_CC, cc);
                url = url.substring(url.indexOf("&")+1);
                
            }
            if(url.indexOf("bcc=")>= 0)
            {
                    String[] bcc = {url.substring(url.indexOf("bcc=")+4, url.indexOf("&"))};
                    intent.putExtra(Intent.EXTRA_BCC, bcc);
                    url = url.substring(url.indexOf("&")+1);
            }
            if(url.indexOf("subject=")>= 0)
            {
                    String subject = url.substring(url.indexOf("subject=")+"subject=".length(), url.indexOf("&"));
                    subject = URLDecoder.decode(subject,encoding);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    url = url.substring(url.indexOf("&")+1);
            }
            if(url.indexOf("body=")>= 0)
            {
                    // The body runs to the end, minus the '&' that was appended.
                    String body = url.substring(url.indexOf("body=")+5, url.length()-1);
                    body= URLDecoder.decode(body,encoding);
                    intent.putExtra(Intent.EXTRA_TEXT, body);
            }
            getContext().startActivity(intent);
			return;
		}
		else if (url.startsWith("sms:") || url.startsWith("mms:")) {
			
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Both "sms:" and "mms:" are four characters, so substring(4) yields the address. For
            // example, "sms:5?body=a%20b" gives address "5" and body "a b".
            if (url.indexOf("?body=") < 0) url = url + "?body=";
            String body = url.substring(url.indexOf("?body=") + 6);
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("exit_on_sent", true);
			intent.putExtra("address", url.substring(4, url.indexOf("?body=")));
			try {
				Log.d("FlashView","encoding:" + encoding);
				body = URLDecoder.decode(body,encoding);
			} catch (UnsupportedEncodingException e) {
				Log.e("FlashView", "Decoding Error:"+e.getMessage());
			}
            intent.putExtra("sms_body", body);
			getContext().startActivity(intent);
			return;
		}
		else
		{
			// indexOf <= 0 covers both an absent marker (-1) and a marker at the very start. In
			// those cases the post data becomes a query string; otherwise it is sent as bytes in
			// the given charset.
			if(postdata!=null && postdata.indexOf("<encoding>")<=0)
				url = url + "?" + postdata;
			Intent intent  = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(postdata!=null && postdata.indexOf("<encoding>")>0)
            {
            		Log.d("FlashView", "postdata="+postdata);
                    try
                    {
                    if(postdata.indexOf("<encoding>")>0)
                            intent.putExtra("com.android.browser.post_data", postdata.getBytes(encoding));
                    else
                            intent.putExtra("com.android.browser.post_data", postdata.getBytes());
                    }
                    catch(Exception e)
                    {
                    	Log.e("FlashView", "postdata= fail"+postdata.hashCode());
                    }

            }
			getContext().startActivity(intent);
			return;
		}

	}

	public void enableIME(String text, int maxNumChar, int flags) {
		// A null text is passed on as an empty string.
		if(text == null)
			text="";
		Log.d("FlashView", "enableIME text="+text);
		flashSvgPlayer.enableInputMode(text, maxNumChar, flags);
	}

	public byte []encodedBytes = null;
	/**
	 * The caller reads the bytes from the public encodedBytes field after this call. An
	 * unsupported encoding leaves that field null and returns 0.
	 */
	public int getEncodedByte(String text,String encoding)
	{
		int encodedByteLength = 0;
		try {
			encodedBytes = null;
			encodedBytes = text.getBytes(encoding);

			encodedByteLength = encodedBytes.length;

		} catch(Exception e) {
			Log.d("FlashView", "getEncoderByte unsupported encoding");
		}		
		return encodedByteLength;
	}
	FontManagement fontManager=null;
	public void drawText() {
		
		fontManager.drawText(mHolder, mBitmap, mColorBuffer);		
	}
	
	/**
	 * DoPlayThread reads the new value before its next sleep.
	 */
	public synchronized void setInterval(int sleepTime) {
	
		Log.d("FlashView", "changed Interval =" + mSleepTime + " to="+ sleepTime);
		mSleepTime = sleepTime;
	}

	/*
	 * Update RGB buffer to screen
	 */
	private Canvas canvas = null;
	/**
	 * Runs one native play step under the semaphore. Only when bit 0 of the result is set is the
	 * buffer copied into the bitmap and drawn; for example, 3 redraws and 2 does not. The finally
	 * block posts only a canvas that was actually locked, and the shared canvas field relies on
	 * this method being synchronized.
	 */
	public synchronized int doPlayAndUpdateScreen() {
		int ret = 0;
		try {
	     {
				semaphore.acquire();
				ret = mFlashNative.nDoPlay();
				semaphore.release();
				// lowest bit of the result asks for a redraw
				if ((ret & 1) == 1) {
					canvas = mHolder.lockCanvas(null);
					mBitmap.copyPixelsFromBuffer(IntBuffer.wrap(mColorBuffer));
					canvas.drawBitmap(mBitmap, 0, 0, null);
				}
			}
		} catch (Exception e) {
		} finally {
			if (canvas != null) {
				mHolder.unlockCanvasAndPost(canvas);
				canvas = null;
			}
		}
		return ret;
	}

	/**
	 * Copies the current frame into the static thumbnail.
	 */
	public Bitmap getThumbBitmap() {
	    thumbBitmap = Bitmap.createBitmap(mBitmap);
		return thumbBitmap;
	}
	
	public boolean firstDoplay = true;
	private boolean mIsPause = false;
	
	/**
	 * Delegates to the current FlashThread. The semaphore is shared, so this still works after
	 * restart replaces the thread.
	 */
	public void wakeUpThread() {
		mFlashThread.wakeUpThread();	
	}
	/**
	 * Logs the ring stream's figures but returns the music stream's maximum.
	 */
	public int getMaxVolume() {
		
		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		Log.e("FlashView","getMaxVolume:"+audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)+
				"vol:"+audioManager.getStreamVolume(AudioManager.STREAM_RING));
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		
	}
	public int getVolume() {
		
		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);		
		
	}
	public String getLanguage()
    {
    	return Locale.getDefault().getLanguage();
    }
    public String getDeviceId()
    {
    	TelephonyManager tm=(TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
    	Log.d("FlashView","DeviceID:"+tm.getDeviceId());
    	return tm.getDeviceId();
    }
    /**
     * Reads the name of the carrier row flagged current=1, using the first row only. It falls back
     * to "default APN" when there is no cursor or no row.
     */
    private String getAPN()
    {
		String result = null;
		ContentResolver resolver = flashSvgPlayer.getContentResolver();
		Cursor c = resolver.query(Uri.parse("content://telephony/carriers"),
				new String[] { "name" }, "current=1", null, null);

		if (c != null) {
			try {
				if (c.moveToFirst()) {
					result = c.getString(0);
				}
			} finally {
				c.close();
			}
		}
		if(result==null)
			result="default APN";
		return result;
    }
	
    /**
     * Returns -1 for flags 0 to 3, after logging, and for unknown flags. Flag 5 scales asu by
     * 100/20: asu 10 gives 50, asu 31 gives 155 with no clamp, and -1 gives -5.
     */
    public int getNetworkInfo(int flag)
    {
    	int netInfo =-1;
    	TelephonyManager tm=(TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);

    	switch(flag)
    	{
    		case 0: // MNC
    			Log.d("FlashView","MNC:"+tm.getCellLocation()); 
    			break;
    		case 1: // MCC+MNC
    			Log.d("FlashView","MCC+MNC:"+tm.getNetworkOperator()); 
    			break;
    		case 2: // network name
    			Log.d("FlashView","Name:"+tm.getNetworkOperatorName()); 
    			break;
    		case 3: // connection name
    			Log.d("FlashView","ConName:"+tm.getVoiceMailNumber()); 
    			break;
    		case 4: // quality
    			netInfo =100;
    			break;
    		case 5: // signal
    			
    			netInfo =(mStrength*100)/20;
    			break;
    		case 6: // access technology
    			
				switch (tm.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
				case TelephonyManager.NETWORK_TYPE_CDMA:
					netInfo = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					netInfo = 2;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					netInfo = 3;
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
					netInfo = 4;
					break;

				default :
					netInfo = 0;
					break;
			}
    			break;
    		case 7: // registration
    			
    			// Roaming gives 3, a non-empty operator name gives 1, otherwise 0.
    			if (tm.isNetworkRoaming()) {
    				netInfo = 3;
                } else {
                	if(tm.getNetworkOperatorName()!=null && tm.getNetworkOperatorName().length()>0)
                	{
                		netInfo = 1;
                	}
                	else
                		netInfo = 0;

               }
    			break;
    		case 8: // connection status
    			
    			Log.d("FlashView","ConStatus:"+tm.getDataState()); 

                    // An unlisted data state leaves -1.
                    switch(tm.getDataState())
                    {
                            case TelephonyManager.DATA_DISCONNECTED:
                                    netInfo =2;
                                    break;
                            case TelephonyManager.DATA_CONNECTING:
                                    netInfo =1;
                                    break;
                            case TelephonyManager.DATA_CONNECTED:
                                    netInfo =0;
                                    break;
                            case TelephonyManager.DATA_SUSPENDED:
                                    netInfo =3;
                                    break;
                            default:
                                    break;
                    }
    				break;
    				
    		case 9: // strength
    			netInfo =9;
    			break;
    			default:
    				break;
    	}
    	return netInfo;
    }
    /**
     * The string counterpart of getNetworkInfo. Flag 8 only logs the call state, so it returns
     * null, as do all unlisted flags.
     */
    public String getNetworkInfoString(int flag)
    {
    	String netInfo = null;
    	TelephonyManager tm=(TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);

    	switch(flag)
    	{
    		case 0: // MNC
    			Log.d("FlashView","MNC:"+tm.getCellLocation()); 
    			netInfo =tm.getCellLocation() == null ? null : tm.getCellLocation().toString();
    			break;
    		case 1: // MCC+MNC
    			Log.d("FlashView","MCC+MNC:"+tm.getNetworkOperator()); 
    			netInfo =tm.getNetworkOperator();
    			break;
    		case 2: // network name
    			Log.d("FlashView","Name:"+tm.getNetworkOperatorName()+" code:"+
    					tm.getNetworkOperator()); 
    			netInfo =tm.getNetworkOperatorName();
    			break;
    		case 3: // connection name
    			netInfo =getAPN(); 
    			break;
    			
    		case 4:
    			netInfo ="99";
    			break;
    		case 5:
    			netInfo ="0";
    			break;
    		case 8: // connection status
    			
    			Log.d("FlashView","ConStatus:"+tm.getCallState()); 

    				break;
    				
    			default:
    				break;
    	}
    	return netInfo;
    }

}
