/*
 * A SurfaceView subclass that declares the SurfaceHolder.Callback hooks and a set of player
 * lifecycle methods, all with empty bodies, so every call here does nothing beyond what the base
 * view does. The four constructors only forward to SurfaceView, and none registers this view
 * through getHolder().addCallback, so the surface callbacks run only if other code registers it.
 */
package com.samsung.sec.android.application.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class FlashSvgView extends SurfaceView implements SurfaceHolder.Callback {
   
   public static final int ERROR = -1;
   public static final int UNKNOWN = 0;
   public static final int FORMAT_FLASH = 1;
   public static final int FORMAT_SVG = 2;
   
   public FlashSvgView(Context context) {
      super(context);
   }
   public FlashSvgView(Context context, AttributeSet attrs) {
      super(context, attrs);
      
   }
   public FlashSvgView(Context context, AttributeSet attrs,int defStyle) {
      super(context, attrs, defStyle);
      
   }
   public FlashSvgView(Context context, String filePath) {
      super(context);
      
   }
   public void onCreate(){}
   /**
    * Both thumbnail methods return null, so a caller must check the result before using it as a
    * bitmap.
    */
   public Bitmap getThumbBitmap(){
      return null;
   }
    public Bitmap drawThumb(int width, int height, String fileName)
    {
       return null;
    }
    
    @Override
    public void draw(Canvas canvas)
    {
       super.draw(canvas);
    }
    
    public void onStopPlayer(){}
    public void onRestartPlayer(){}
    public void onPausePlayer(){}
    public void onResumePlayer(){}
    public void onDestoryPlayer(){}
    public void pausePlayerOnMenu(){}
    public void resumePlayerOnMenu(){}
    public void pasueResume(){}
    
   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      
   }
   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      
   }
   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      
   }
   
}
