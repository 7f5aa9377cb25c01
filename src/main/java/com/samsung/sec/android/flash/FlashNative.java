/*
 * Declares the JNI entry points of the Flash player library and loads that library when the class
 * is first initialized. The player control and rendering methods need an instance, while the input
 * methods are static, so FlashEvent can call them without one.
 */
package com.samsung.sec.android.flash;

import android.util.Log;

import com.samsung.sec.android.util.FontManagement;

public class FlashNative {

   static {
      Log.d("FlashView", " [FlashNative] Loading system library Flash");
      // Runs once per class load; if the library cannot be found, System.loadLibrary throws
      // UnsatisfiedLinkError and later uses of the class fail.
      System.loadLibrary("flashlite_jni");
   }

   public native boolean nCreateFlashPlayer(int[] colorbuf, int width, int height, FlashView flashView,
         FontManagement fontmgr, String filePath);

   public native int nSetSWFDataBuffer(byte[] swfBuffer, int SwfSize);

   public native boolean nLoadFirstFrame(int[] colorbuf, byte[] file, int width, int height, int swfSize);

   public native int nDoPlay();

   public native int nDoPause();

   public native int nDoResume();

   public native void nDoStop();

   public native void nDestroyFlashPlayer();

   public native boolean nResizeFlash(int[] colorbuf, int width, int height, FlashView flashView);

   public native int nGetDirtyRect(int[] rect);

   public native boolean nIsNeedDataLoading();

   public native void nStreamSoundReset();

   public native void nUpdateTimer();

   public native void nNotifyMPlayerStatus(int status);

   public native void nNotifyPlayback();

   public native void nNotify(boolean isPlaying);

   /**
    * Coordinates travel as char, so they are limited to the range 0 through 65535.
    */
   public static native int nOfferMouseEvent(char x, char y, char type);

   public static native int nSetEventMouse(char x, char y, char type);

   public static native int nOfferKeyEvent(char key, char type);

   public native int nGetMouseEvent();

   public static native void nSetInputText(String inputText);

}
