/*
 * Checks how UriUtil maps file URIs to MIME types and flag bits to input mode values. It also
 * checks that the FileInfo activity shows a path's base name, extension and size in kilobytes.
 * Each case is an array row of an input and its expected outputs, checked in order.
 */
package com.samsung.sec.android.util;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.sec.android.application.player.FlashSvgPlayer;
import com.samsung.sec.android.application.player.Open;
import com.samsung.sec.android.application.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

   @Test
   public void mimeTypesByTheLastFourCharacters() {
      // a.MP3 expects audio/mpeg, so the match must ignore case. A swf file gets the literal
      // string unknown.
      String[][] cases = { { "a.MP3", "audio/mpeg" }, { "a.3gp", "video/*" }, { "a.mpeg", "video/*" },
            { "a.jpeg", "image/*" }, { "a.bmp", "image/*" }, { "a.html", "text/html" }, { "a.csv", "text/*" },
            { "a.svg", "image/svg+xml" }, { "a.swf", "unknown" } };
      for (String[] c : cases) {
         // The file name serves as the assertion message, so a failing row names itself.
         assertEquals(c[0], c[1], UriUtil.getMimeType("file:///" + c[0]));
      }
   }

   @Test
   public void inputModesFromFlags() {
      assertEquals(0x01, UriUtil.getMode(0));
      assertEquals(0x20081, UriUtil.getMode(0x03));
      assertEquals(0x02, UriUtil.getMode(0x04 | 0x08 | 0x20));
   }

   @Test
   public void fileInfoSplitsTheNameAndShowsKilobytes() throws Exception {
      ActivityController<FlashSvgPlayer> player = Open.activity("clip.svg");
      File dir = Open.folder("notes", ".svg", "a.b.swf");
      // 1536 bytes is 1.5 at 1024 bytes per kilobyte, shown with two decimals as 1.50KB. The
      // unwritten entries show 0.00KB.
      Files.write(new File(dir, "a.b.swf").toPath(), new byte[1536]);
      // The name splits at the last dot, so a.b.swf gives a.b and swf. A name with no dot appears
      // in full in both fields. A name starting with a dot keeps the dot in its name but drops it
      // in its format.
      String[][] cases = { { "notes", "notes", "notes", "0.00KB" }, { ".svg", ".svg", "svg", "0.00KB" },
            { "a.b.swf", "a.b", "swf", "1.50KB" } };
      for (String[] c : cases) {
         // FileInfo reads the path to describe from the file_info extra.
         Intent intent = new Intent().putExtra("file_info", new File(dir, c[0]).getPath());
         FileInfo info = Robolectric.buildActivity(FileInfo.class, intent).setup().get();
         assertEquals(c[1], ((TextView) info.findViewById(R.id.name)).getText().toString());
         assertEquals(c[2], ((TextView) info.findViewById(R.id.format)).getText().toString());
         assertEquals(c[3], ((TextView) info.findViewById(R.id.size)).getText().toString());
      }
      // Takes the player activity opened at the start of the test through pause, stop and destroy.
      player.pause().stop().destroy();
   }
}
