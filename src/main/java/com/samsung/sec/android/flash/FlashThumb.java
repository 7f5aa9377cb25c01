/*
 * Renders the first frame of an SWF file into a bitmap: the whole file is read into memory, the
 * native library draws into an int buffer, and that buffer becomes an ARGB_8888 Bitmap.
 */
package com.samsung.sec.android.flash;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class FlashThumb {

   private int[] mColorBuffer;
   private FlashNative mFlashNative;
   byte[] swfBuffer;

   public Bitmap drawThumb(int width, int height, String filePath) {
      boolean result = false;
      mFlashNative = new FlashNative();

      // One int per pixel, so a 100 by 80 thumbnail needs 8000 entries.
      mColorBuffer = new int[width * height];

      int mSwfFileSize = 0;
      FileInputStream swfStream = null;
      try {
         swfStream = new FileInputStream(filePath);
         mSwfFileSize = swfStream.available();
         swfBuffer = new byte[mSwfFileSize];
         int mReadFileSize = swfStream.read(swfBuffer);
         swfStream.close();

         // A single read that returns fewer bytes than available() reported leaves result false,
         // which throws below.
         if (mReadFileSize == mSwfFileSize)
            result = mFlashNative.nLoadFirstFrame(mColorBuffer, swfBuffer, width, height, mSwfFileSize);
      } catch (IOException e) {
         Log.d("FlashView", "[FlashViewdrawThumb] " + e.getMessage() + "Failed to read from swf file");
         try {
            if (swfStream != null) swfStream.close();
         } catch (IOException ignored) {
         }
         // A read failure closes the stream and surfaces as an unchecked exception, so callers
         // never get a null bitmap.
         throw new RuntimeException("FlashPlayer : thumnail fail ");
      }
      if (!result) {
         throw new RuntimeException("FlashPlayer : thumnail fail ");
      }

      Bitmap mBitmap = Bitmap.createBitmap(mColorBuffer, width, height, Bitmap.Config.ARGB_8888);
      return mBitmap;
   }
}
