/*
 * Draws the first frame of the Flash sample into a 160 by 120 bitmap and checks that its centre
 * pixel is the sample's background. It also checks that an SVG file given to the Flash renderer
 * throws.
 */
package com.samsung.sec.android.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.samsung.sec.android.application.player.Open;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FlashThumbTest {

   @Test
   public void firstFrameInTheBackgroundColour() {
      Bitmap thumb = new FlashThumb().drawThumb(160, 120, new File(Open.SAMPLES, "clip.swf").getPath());
      assertEquals(160, thumb.getWidth());
      // The centre pixel is the opaque 0xCC2222 background of the sample.
      assertEquals(0xFFCC2222, thumb.getPixel(80, 60));
      assertThrows(RuntimeException.class,
            () -> new FlashThumb().drawThumb(160, 120, new File(Open.SAMPLES, "clip.svg").getPath()));
   }
}
