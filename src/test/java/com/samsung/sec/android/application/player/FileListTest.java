/*
 * Checks that the file list shows one row per name in the static mFileList and no rows when the
 * folder cannot be listed. It also checks that tapping a row sends a view intent that resolves to
 * FlashSvgPlayer.
 */
package com.samsung.sec.android.application.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileListTest {

   @Test
   public void listsTheFolderAndATapOpensThePlayer() throws Exception {
      // File.list() returns null for a folder that does not exist, so the list activity has to
      // cope with a null array and show zero rows.
      FlashSvgFileList.mFileList = new File("/no/such/folder").list();
      assertEquals(0, Robolectric.setupActivity(FlashSvgFileList.class).getListView().getAdapter().getCount());
      File dir = Open.folder("clip.swf", "clip.svg");
      ListAdapter entries = Robolectric.setupActivity(FlashSvgFileList.class).getListView().getAdapter();
      assertEquals(2, entries.getCount());
      assertEquals(FlashSvgFileList.mFileList[1], entries.getItem(1));

      Intent tap = Open.tap("clip.svg");
      File file = new File(dir, "clip.svg");
      assertEquals(Intent.ACTION_VIEW, tap.getAction());
      assertEquals(Uri.fromFile(file), tap.getData());
      // Even the .svg entry carries the Flash MIME type; the player picks its view from the path
      // through getFormat, not from this type.
      assertEquals("application/x-shockwave-flash", tap.getType());
      assertEquals(file.getAbsolutePath(), tap.getStringExtra("key_filename"));
      // Resolution goes through the package manager, so this checks the manifest's intent filter
      // as well as the intent.
      assertEquals(FlashSvgPlayer.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
            .resolveActivity(tap, 0).activityInfo.name);
   }
}
