package com.samsung.sec.android.application.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Starts the player as the app does: the tap in FlashSvgFileList, then FlashSvgPlayer with the
 * intent that the tap sent, then the surface callbacks that Android makes.
 */
public class Open {
   /** clip.swf has a 0xCC2222 background, clip.svg a 0x2266CC fill. */
   public static final File SAMPLES = new File("src/test/resources");

   /** Puts the named files (samples, or else a line of text) in a new folder that the list reads. */
   public static File folder(String... names) throws IOException {
      File dir = Files.createTempDirectory("FlashSvg").toFile();
      for (String name : names) {
         File sample = new File(SAMPLES, name);
         Files.write(new File(dir, name).toPath(),
               sample.exists() ? Files.readAllBytes(sample.toPath()) : "text\n".getBytes());
      }
      FlashSvgFileList.mDir = dir;
      FlashSvgFileList.mFileList = dir.list();
      return dir;
   }

   /** Taps the named entry of the list and returns the intent that the tap sent. */
   public static Intent tap(String name) {
      FlashSvgFileList list = Robolectric.setupActivity(FlashSvgFileList.class);
      int position = Arrays.asList(FlashSvgFileList.mFileList).indexOf(name);
      list.getListView().performItemClick(null, position, position);
      return shadowOf(list).getNextStartedActivity();
   }

   /** The player started with the tap's intent, its surface not yet created: the view draws no frame. */
   public static ActivityController<FlashSvgPlayer> activity(String name) throws IOException {
      folder(name);
      return Robolectric.buildActivity(FlashSvgPlayer.class, tap(name)).setup();
   }

   public static ActivityController<FlashSvgPlayer> player(String name) throws IOException {
      ActivityController<FlashSvgPlayer> controller = activity(name);
      if (!controller.get().isFinishing()) {
         surface(FlashSvgPlayer.mPlayerView);
      }
      return controller;
   }

   /** surfaceCreated, then surfaceChanged, as Android calls them on the view's holder. */
   public static void surface(FlashSvgView view) {
      ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
      for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
         callback.surfaceCreated(holder);
      }
      holder.emitSurfaceChanged(PixelFormat.RGB_565, view.getWidth(), view.getHeight());
   }

   /** Waits up to five seconds for the view's frame to show the colour, as RGB 565 keeps it. */
   public static boolean shows(FlashSvgView view, int rgb) throws InterruptedException {
      return shows(view, rgb, 100);
   }

   /** Looks at the frame the given number of times, 50 ms apart. */
   public static boolean shows(FlashSvgView view, int rgb, int looks) throws InterruptedException {
      for (int i = 0; i < looks; i++) {
         Bitmap frame = view.getThumbBitmap();
         int pixel = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
         if (Math.abs(Color.red(pixel) - (rgb >> 16 & 0xFF)) < 8 && Math.abs(Color.green(pixel) - (rgb >> 8 & 0xFF)) < 8
               && Math.abs(Color.blue(pixel) - (rgb & 0xFF)) < 8) {
            return true;
         }
         Thread.sleep(50);
      }
      return false;
   }
}
