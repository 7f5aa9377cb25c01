/*
 * Shows an animated SVG on a SurfaceView. The file-path constructor sizes the native renderer to
 * the display, creates a handle and starts native playback. A separate draw thread then copies
 * each rendered frame from a shared ShortBuffer, through an RGB_565 bitmap, onto the surface.
 * Pause and resume stop the draw thread and start a fresh one, because a Thread cannot be started
 * twice, and they keep the host activity's play flag in step. onMeasure watches the display
 * orientation and rebuilds the renderer when it changes.
 */
package com.samsung.sec.android.svg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.sec.android.application.player.FlashSvgPlayer;
import com.samsung.sec.android.application.player.FlashSvgView;
import com.samsung.sec.android.application.player.R;

import java.nio.ShortBuffer;
import java.util.concurrent.Semaphore;

//s [Svg Plugin] Normal View class
public class SvgView extends FlashSvgView{
	/**
	 * The draw thread currently in use. It is null after a pause, which is how pausePlayerOnMenu
	 * knows there is nothing left to stop.
	 */
	private SvgThread mSvgThread;
	private SvgPlayer mSvgNative;
	private ShortBuffer mBuffer;
	private Bitmap	mBitmap;
	private SurfaceHolder mHolder;
	private  int mHandle;
	private  int mWidth = 1024;  //set default screen size
	private  int mHeight = 600; //set default screen size
	/**
	 * This field is static, so every SvgView instance shares one pause flag; onMeasure reads it to
	 * decide whether to restart drawing after a rotation.
	 */
	private static boolean mIsPause;
	private boolean isResumeAfterPause = false;
	private String mFilePath;
	FlashSvgPlayer flashSvgPlayer;
	public Semaphore semaphore;
	/**
	 * Holds the Display orientation value (0 to 3) that the current buffer and handle were built
	 * for.
	 */
	private int screenMode = 0;
	private Bitmap thumbBitmap = null;
	
	
/**
 * Only the file-path constructor sets up the holder, native player, buffer and handle; the other
 * three constructors only build the view.
 */
public SvgView(Context c)
	{
		super(c);
	}

   public SvgView(Context c, String filePath)
	{
		super(c);
		mFilePath = filePath;
		initPlayerView(c);
	}
	
	public SvgView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
	}

	public SvgView(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
	}
	
	// SurfaceView callbacks
	public void surfaceCreated(SurfaceHolder holder) {
		
		 Log.d("SvgView","[surfaceCreated] ");
		 
	}
	
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	
		Log.d("SvgView","[surfaceChanged] " );
	
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		
		Log.d("SvgView","[surfaceDestroyed] " );
		
	}
	
	/**
	 * Ignores the measure specs and always reports the full display size. For example, on a
	 * 1024x600 display turned so that the orientation goes from 0 to 1, it rebuilds at the new
	 * width and height, then measures to that size.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		Log.d("SvgView","[onMeasure] " );
		
		int[] screen = getScreenInfo();
		
		Log.d("SvgView","[onMeasure] mwidth= " + screen[0] + " height=" + screen[1] + " mode=" + screen[2] );
		//Recreate the SVG when the orientation has changed
		if(screen[2] != screenMode)
		{
			Log.d("SvgView","[onMeasure] screen changed");
			
			mWidth = screen[0];
			mHeight = screen[1];
			screenMode = screen[2];
			
			// On a rotation, the old handle is destroyed and a new buffer, handle and bitmap are
			// built at the new display size, then playback starts again. The draw thread holds
			// mHolder for each frame, so it never sees them half replaced.
			synchronized (mHolder) {
				mBuffer = ShortBuffer.allocate(mWidth*mHeight);
				
				mSvgNative.destroySVG(mHandle);
				mHandle = mSvgNative.createSVG(mBuffer, mWidth, mHeight, mFilePath, 16);
				mSvgNative.playSVG(mHandle);
						
				mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
			}
			
            // The new handle is already playing, but while paused there is no draw thread, so
            // resumePlayerOnMenu starts one and clears the pause flag.
            if(mIsPause)
            {
                resumePlayerOnMenu();
                Toast.makeText(flashSvgPlayer, getContext().getString(R.string.playing), Toast.LENGTH_SHORT).show();
            }
		}
		
        setMeasuredDimension(mWidth, mHeight);
		
	}
	
	public void stopPlayer()
	{	
	}
		
	protected void onDraw(Canvas canvas)
	{
		Log.d("SvgView","[SvgView.onDraw] " );
	}
	
	/**
	 * Draws frames on its own thread so that each 20 ms sleep and each native render stay off the
	 * UI thread.
	 */
	private class SvgThread extends Thread
	{
		private SurfaceHolder _surfaceHolder;
		private volatile boolean _isRunning;
		
	
		public SvgThread(SurfaceHolder surfaceHolder) {
			_surfaceHolder = surfaceHolder;
		}
		
		public void setRunning(boolean _isRunning)
		{
			this._isRunning = _isRunning;
		}
		
		/**
		 * The thread polls _isRunning about every 20 ms, so clearing it stops the loop after the
		 * current frame. Each frame has drawSVG render into mBuffer, which is then copied from its
		 * start to mBitmap and onto the locked canvas.
		 */
		public void run() {
			
			while(_isRunning)
			{
				Canvas c = null;
				try{
					
					Thread.sleep(20);
	                // This is the same holder that onMeasure locks, so a frame never mixes an old
	                // handle with a new buffer or bitmap.
	                synchronized (_surfaceHolder) {
							c = _surfaceHolder.lockCanvas(null);
							// drawSVG writes into the ShortBuffer that was passed to createSVG for
							// this handle, which is why mBuffer and mHandle must always be
							// replaced together.
							mSvgNative.drawSVG(mHandle);
							// Each copy moves the buffer's position to its end.
							mBuffer.rewind();
							mBitmap.copyPixelsFromBuffer(mBuffer);
							c.drawBitmap(mBitmap, 0, 0, null);
                    }
				}
				
				catch(Exception exce)
				{
				} finally {
					
					// The canvas is posted only when lockCanvas succeeded, because unlocking a
					// canvas that was never locked is not allowed.
					if (c != null) {
						
						_surfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
		}
	}
	
	private void initPlayerView(Context c)
	//initialize surface and view
	{
		
		mHolder = getHolder();
		mHolder.addCallback(this);
		
		int[] screen = getScreenInfo();
	
		mWidth = screen[0];
		mHeight = screen[1];
		screenMode = screen[2];
		
		// This thread is created but not started; frames reach the surface only after
		// resumePlayerOnMenu starts a new thread.
		mSvgThread = new SvgThread(mHolder);
		
		mSvgNative = new SvgPlayer();
		
		mIsPause = false;
	
		// The buffer must exist before createSVG, which receives it as the render target;
		// mFilePath must already be set by the constructor.
		mBuffer = ShortBuffer.allocate(mWidth*mHeight);
		
		mHandle = mSvgNative.createSVG(mBuffer, mWidth, mHeight, mFilePath, 16);
		
		mSvgNative.playSVG(mHandle);
		
		mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
		
		// The context must be a FlashSvgPlayer, otherwise the cast throws ClassCastException; the
		// view uses it for the play flag and for toasts.
		flashSvgPlayer = (FlashSvgPlayer)c;
		
		screenMode = getScreenInfo()[2];
		
		setFocusable(true);
		requestFocus();
		
	}
	
	/**
	 * The result is built from mBitmap, so it shows the last frame that was copied there, not a
	 * newly rendered one.
	 */
	public Bitmap getThumbBitmap()
	{
		thumbBitmap = Bitmap.createBitmap(mBitmap);
		
		return thumbBitmap;
		
	}
	
	public void onPausePlayer()
	{
		
		pausePlayerOnMenu();
		
	}
	
	public void onResumePlayer()
	{
		resumePlayerOnMenu();
	}
	
	/**
	 * Calling this a second time does nothing, because the first call sets mSvgThread to null; the
	 * old thread exits after its current frame.
	 */
	public synchronized void pausePlayerOnMenu()
	{
	   
		if(mSvgThread != null)
		{
			mSvgNative.pauseSVG(mHandle);
	        mSvgThread.setRunning(false);
	        flashSvgPlayer.play = false;
			mSvgThread = null;
			
			mIsPause = true;
	     }
	 
	}

	/**
	 * There is no state check, so each call resumes the native handle and starts another draw
	 * thread.
	 */
	public synchronized void resumePlayerOnMenu()
	{
		
		mSvgNative.resumeSVG(mHandle);
		
		mSvgThread = new SvgThread(mHolder);
		
		mSvgThread.setRunning(true);
		
		mSvgThread.start();
		
		flashSvgPlayer.play = true;
		
		mIsPause = false;
		
	}
	
	/**
	 * Repaints the surface from the pixels already in mBuffer without asking the native side to
	 * render again; the rewind is needed because the last copy left the buffer's position at its
	 * end.
	 */
	void lastScreenRestore() 
	{
		Canvas c = null;
		try { 
			c = mHolder.lockCanvas(null);
			
			mBuffer.rewind();
			mBitmap.copyPixelsFromBuffer(mBuffer);
			c.drawBitmap(mBitmap, 0, 0, null);
			
		} 
		catch (Exception exce) {} 
		finally 
		{ 
			if (c != null)
				mHolder.unlockCanvasAndPost(c);
			
		} 
	} 
	
	public void onRestart()
	{	
		isResumeAfterPause = true;
	}
	
	/**
	 * Clears the thread's running flag and stops the native instance; the handle is not destroyed
	 * here.
	 */
	public void onDestoryPlayer()
	{
	   	
		Log.d("SvgView","[onDestoryPlayer] " );
		if(mSvgThread != null)
		{
			mSvgThread.setRunning(false);
			
		}
		
		mSvgNative.stopSVG(mHandle);
	}
	
	/**
	 * Returns an array of display width, display height and orientation, in that order, read fresh
	 * from the default display on each call.
	 */
	public int[] getScreenInfo()
	{
		int[] screenInfo = new int[3];

		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);

		Display d = wm.getDefaultDisplay();

		screenInfo[0] = d.getWidth();
		screenInfo[1] = d.getHeight();
		screenInfo[2] = d.getOrientation();// 0 or 2 = Portrait 1 or 3 = Landscape 
		
		Log.d("FlashView","[screeninfo] w:" + screenInfo[0] + "h:" + screenInfo[1] + "o:" + screenInfo[2]);
		
		
		return screenInfo;
	}
	

}
