package com.samsung.sec.android.application.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app as a phone would, with Robolectric as its host (see README): copies -Dfiles into
 * the folder that the list reads, starts the launcher, taps -Dopen, starts the activity that the
 * tap's intent resolves to, plays about a second and writes the frame to -Dshot.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

   @Test
   public void start() throws Exception {
      // Before FlashSvgFileList loads: it reads its folder once, as the app's process starts.
      File folder = new File("/sdcard/FlashSvg");
      folder.mkdirs();
      for (String name : System.getProperty("files", "").split(",")) {
         if (!name.isEmpty()) {
            File file = new File(name);
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(),
                  StandardCopyOption.REPLACE_EXISTING);
         }
      }
      PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      Activity list = start(pm, main).get();
      ListAdapter entries = ((FlashSvgFileList) list).getListView().getAdapter();
      int tapped = 0;
      for (int i = 0; i < entries.getCount(); i++) {
         System.out.println("list: " + entries.getItem(i));
         if (new File(System.getProperty("open", "")).getName().equals(entries.getItem(i))) {
            tapped = i;
         }
      }
      ((FlashSvgFileList) list).getListView().performItemClick(null, tapped, tapped);
      Intent tap = shadowOf(list).getNextStartedActivity();
      System.out.println("tapped: " + entries.getItem(tapped) + " -> " + tap);
      ActivityController<? extends Activity> player = start(pm, tap);
      if (player.get().isFinishing()) {
         System.out.println("closed: " + ShadowToast.getTextOfLatestToast());
         return;
      }
      Open.surface(FlashSvgPlayer.mPlayerView);
      Thread.sleep(1000);
      System.out.println("playing: " + FlashSvgPlayer.mPlayerView.getClass().getSimpleName()
            + ", play=" + ((FlashSvgPlayer) player.get()).play);
      File shot = new File(System.getProperty("shot", "target/frame.png"));
      try (FileOutputStream out = new FileOutputStream(shot)) {
         FlashSvgPlayer.mPlayerView.getThumbBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("frame: " + shot);
      player.pause().stop().destroy();
   }

   /** Starts the activity that the package manager resolves the intent to. */
   private static ActivityController<? extends Activity> start(PackageManager pm, Intent intent) throws Exception {
      ActivityInfo info = pm.resolveActivity(intent, 0).activityInfo;
      System.out.println("start: " + info.name);
      return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
   }
}
