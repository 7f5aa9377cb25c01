/*
 * Each test uses the FlashView from OnFlashView's player, whose surface is not yet created, and
 * calls the methods the native side calls: startAction for links, the font manager with drawText,
 * the network, language, volume and vibrator queries, and setInterval. Results are read from
 * Robolectric shadows of the activity and the system services. Only the last test creates the
 * surface and waits for real frames.
 */
package com.samsung.sec.android.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.samsung.sec.android.application.player.FlashSvgPlayer;
import com.samsung.sec.android.application.player.OnFlashView;
import com.samsung.sec.android.application.player.Open;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Locale;

/** The calls that the native player makes into a FlashView, made as the native side would. */
public class FlashViewCallsTest extends OnFlashView {

   @Test
   public void linksStartTheirActivities() throws Exception {
      ShadowActivity activity = shadowOf(controller.get());
      view.startAction("file:///sdcard/FlashSvg/photo.png", null, "UTF-8");
      Intent intent = activity.getNextStartedActivity();
      assertEquals(Uri.parse("file:///sdcard/FlashSvg/photo.png"), intent.getData());
      assertEquals("image/*", intent.getType());
      // A link to an .svg file resolves back to FlashSvgPlayer.
      view.startAction("file:///sdcard/FlashSvg/clip.svg", null, "UTF-8");
      assertEquals(FlashSvgPlayer.class.getName(), controller.get().getPackageManager()
            .resolveActivity(activity.getNextStartedActivity(), 0).activityInfo.name);
      // A file with an extension the view does not map starts nothing.
      view.startAction("file:///sdcard/FlashSvg/clip.abc", null, "UTF-8");
      assertNull(activity.getNextStartedActivity());

      // A mailto query becomes an ACTION_SEND intent: the address goes in as a one-element
      // EXTRA_EMAIL array, cc as EXTRA_CC, and subject and body are percent-decoded.
      view.startAction("mailto:a@b.org?cc=c@d.org&subject=Hi%20there&body=See%20you", null, "UTF-8");
      intent = activity.getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, intent.getAction());
      assertArrayEquals(new String[] { "a@b.org" }, intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
      assertArrayEquals(new String[] { "c@d.org" }, intent.getStringArrayExtra(Intent.EXTRA_CC));
      assertEquals("Hi there", intent.getStringExtra(Intent.EXTRA_SUBJECT));
      assertEquals("See you", intent.getStringExtra(Intent.EXTRA_TEXT));
      // Without a query only the address is set, and a subject alone is still read.
      view.startAction("mailto:a@b.org", null, "UTF-8");
      assertArrayEquals(new String[] { "a@b.org" }, activity.getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
      view.startAction("mailto:a@b.org?subject=Hi", null, "UTF-8");
      assertEquals("Hi", activity.getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));

      // An sms link opens the messaging type, with the number in "address" and the decoded body in
      // "sms_body".
      view.startAction("sms:12345?body=On%20my%20way", null, "UTF-8");
      intent = activity.getNextStartedActivity();
      assertEquals("vnd.android-dir/mms-sms", intent.getType());
      assertEquals("12345", intent.getStringExtra("address"));
      assertEquals("On my way", intent.getStringExtra("sms_body"));
      view.startAction("sms:12345", null, "UTF-8");
      assertEquals("12345", activity.getNextStartedActivity().getStringExtra("address"));

      // Plain form data is appended to the URL as its query.
      view.startAction("http://example.org/form", "a=1", "UTF-8");
      assertEquals(Uri.parse("http://example.org/form?a=1"), activity.getNextStartedActivity().getData());
      // Data of this kind is not appended; the URL is left unchanged and the data goes along as
      // bytes in the given charset under the browser's post_data extra.
      view.startAction("http://example.org/form", "x<encoding>", "UTF-8");
      intent = activity.getNextStartedActivity();
      assertEquals(Uri.parse("http://example.org/form"), intent.getData());
      assertArrayEquals("x<encoding>".getBytes("UTF-8"), intent.getByteArrayExtra("com.android.browser.post_data"));
   }

   @Test
   public void drawTextChangesTheFrameInsideTheTextBoxOnly() {
      view.fontManager.createFont("_sans", 30, 1, 0, 7);
      view.fontManager.setTextInfo("WWWW", 30, 255, 255, 255, 0);
      view.fontManager.setTextPosition(10, 40, 5, 60, 10, 50);
      // The loop below checks that no pixel outside x 5 to 59 and y 10 to 49 is drawn, and that
      // more than 100 pixels inside that box are.
      view.drawText();
      Bitmap frame = view.getThumbBitmap();
      int inside = 0;
      for (int y = 0; y < frame.getHeight(); y++) {
         for (int x = 0; x < frame.getWidth(); x++) {
            boolean drawn = (frame.getPixel(x, y) & 0xFFFFFF) != 0;
            if (x < 5 || x >= 60 || y < 10 || y >= 50) {
               assertFalse(x + "," + y, drawn);
            } else if (drawn) {
               inside++;
            }
         }
      }
      assertTrue(inside > 100);
   }

   @Test
   public void deviceServices() {
      Context context = controller.get();
      ShadowTelephonyManager phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
      phone.setNetworkOperator("45005");
      phone.setNetworkOperatorName("Carrier");
      phone.setDataState(TelephonyManager.DATA_CONNECTING);
      // Each pair is a network type and the value getNetworkInfo(6) is expected to return for it:
      // EDGE 2, UMTS 3, HSPA 4 and LTE 0.
      int[][] types = { { TelephonyManager.NETWORK_TYPE_EDGE, 2 }, { TelephonyManager.NETWORK_TYPE_UMTS, 3 },
            { TelephonyManager.NETWORK_TYPE_HSPA, 4 }, { TelephonyManager.NETWORK_TYPE_LTE, 0 } };
      for (int[] type : types) {
         phone.setNetworkType(type[0]);
         assertEquals(type[1], view.getNetworkInfo(6));
      }
      // Query 7 moves from 1 to 3 once roaming is set on the shadow.
      assertEquals(1, view.getNetworkInfo(7));
      phone.setIsNetworkRoaming(true);
      assertEquals(3, view.getNetworkInfo(7));
      assertEquals(1, view.getNetworkInfo(8));
      assertEquals(100, view.getNetworkInfo(4));
      // An unhandled numeric query gives -1, and an unhandled string query gives null.
      assertEquals(-1, view.getNetworkInfo(0));
      assertNull(view.getNetworkInfoString(0));
      assertEquals("45005", view.getNetworkInfoString(1));
      assertEquals("Carrier", view.getNetworkInfoString(2));
      assertEquals("default APN", view.getNetworkInfoString(3));
      assertNull(view.getNetworkInfoString(8));

      assertEquals(Locale.getDefault().getLanguage(), view.getLanguage());
      AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
      audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
      assertEquals(4, view.getVolume());
      assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), view.getMaxVolume());

      ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
      // With a count of 2 the pattern is a 100 ms pause then 300 ms on, repeating from index 0.
      view.startVibrate(300, 100, 2);
      assertArrayEquals(new long[] { 100, 300 }, vibrator.getPattern());
      assertEquals(0, vibrator.getRepeat());
      view.stopVibrate();
      assertTrue(vibrator.isCancelled());
      // With a count of 1 the vibrator gets a single 300 ms run instead of a pattern.
      view.startVibrate(300, 100, 1);
      assertEquals(300, vibrator.getMilliseconds());
   }

   @Test
   public void setIntervalSpacesTheFrames() throws Exception {
      // Set before the surface exists, so ten looks over about half a second see no frame.
      view.setInterval(5000);
      Open.surface(view);
      assertFalse(Open.shows(view, 0xCC2222, 10));
      view.setInterval(10);
      // Pausing and resuming restarts playback, after which the 10 interval lets the background
      // appear within the hundred looks.
      view.onPausePlayer();
      view.onResumePlayer();
      assertTrue(Open.shows(view, 0xCC2222, 100));
   }
}
