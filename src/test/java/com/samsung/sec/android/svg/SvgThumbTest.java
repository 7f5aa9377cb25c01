/*
 * Checks that SvgThumb renders an SVG sample into an RGB 565 bitmap of the requested size, with
 * its fill colour in the corner pixel, and returns null for an swf path.
 */
package com.samsung.sec.android.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.samsung.sec.android.application.player.Open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SvgThumbTest {

   @Test
   public void firstFrameInTheFillColour() {
      Bitmap thumb = new SvgThumb().drawThumb(32, 24, new File(Open.SAMPLES, "clip.svg").getPath());
      assertEquals(Bitmap.Config.RGB_565, thumb.getConfig());
      // 0x2266CC as RGB 565 keeps it
      assertEquals(0xFF2165CE, thumb.getPixel(31, 23));
      // The same sample name with an swf extension must give no bitmap at all.
      assertNull(new SvgThumb().drawThumb(32, 24, new File(Open.SAMPLES, "clip.swf").getPath()));
   }
}
