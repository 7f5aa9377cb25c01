/*
 * Exercises FontManagement in two ways. It maps font names to Android typefaces and two integer
 * flags to a style. It also creates fonts under numeric ids, switches the current one, and reads
 * metrics and text widths. The second test relies on its calls being made in order on one
 * instance.
 */
package com.samsung.sec.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontManagementTest {
   /**
    * JUnit builds a new test object for each test method, so each test starts with an empty
    * FontManagement.
    */
   private final FontManagement fonts = new FontManagement();

   @Test
   public void fontTypesAndStyles() {
      assertEquals(Typeface.SANS_SERIF, fonts.getFontType("_Sans_Serif"));
      assertEquals(Typeface.SERIF, fonts.getFontType("_serif"));
      assertEquals(Typeface.MONOSPACE, fonts.getFontType("_typewriter"));
      assertEquals(Typeface.MONOSPACE, fonts.getFontType("DejaVuMono"));
      assertEquals(Typeface.DEFAULT, fonts.getFontType("Arial"));
      assertEquals(Typeface.BOLD_ITALIC, fonts.getFontStyle(1, 1));
      assertEquals(Typeface.BOLD, fonts.getFontStyle(1, 0));
      assertEquals(Typeface.ITALIC, fonts.getFontStyle(2, 1));
      assertEquals(Typeface.NORMAL, fonts.getFontStyle(2, 0));
   }

   @Test
   public void selectMetricsAndWidths() {
      // The last id passed to createFont becomes currentFont, held as its decimal string.
      fonts.createFont("_sans", 20, 0, 0, 1);
      fonts.createFont("_serif", 20, 0, 0, 2);
      assertEquals("2", fonts.currentFont);
      // selectFont returns 0 for an id never created and leaves the current font as it was, and
      // returns 1 when the id exists.
      assertEquals(0, fonts.selectFont(3));
      assertEquals("2", fonts.currentFont);
      assertEquals(1, fonts.selectFont(1));
      assertEquals("1", fonts.currentFont);

      // Metric kinds 0 and 2 give the same negative value and kind 1 a positive one, while kind 3
      // gives -1.
      assertTrue(fonts.getFontMetrics(20, 0) < 0);
      assertEquals(fonts.getFontMetrics(20, 0), fonts.getFontMetrics(20, 2));
      assertTrue(fonts.getFontMetrics(20, 1) > 0);
      assertEquals(-1, fonts.getFontMetrics(20, 3));
      int one = fonts.getTextWidth("W", 20);
      assertTrue(one > 0);
      assertTrue(fonts.getTextWidth("WWWW", 20) > 3 * one);
      assertTrue(fonts.getTextWidth("W", 40) > one);

      // After destoryFont the id counts as unknown again, so selecting it fails.
      fonts.destoryFont(1);
      assertEquals(0, fonts.selectFont(1));
   }
}
