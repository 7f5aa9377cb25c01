/*
 * Runs FlashSvgPlayer the way Open sets it up: a sample is placed in a temporary folder, the list
 * is tapped, the resulting intent starts the player, and the surface is created so frames are
 * drawn. Frames are checked by polling the view's thumbnail for the sample's known colour. Each
 * test keeps its controller in a field so close() can tear it down even after a failed assertion.
 * Tests that loop over several files call close() themselves between runs.
 */
package com.samsung.sec.android.application.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sec.android.flash.FlashView;
import com.samsung.sec.android.svg.SvgView;
import com.samsung.sec.android.util.FileInfo;
import com.samsung.sec.android.util.UriUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
   private ActivityController<FlashSvgPlayer> controller;

   @After
   public void close() {
      if (controller != null) {
         controller.pause().stop().destroy();
      }
      controller = null;
   }

   @Test
   public void playsFlash() throws Exception {
      controller = Open.player("clip.swf");
      assertTrue(FlashSvgPlayer.mPlayerView instanceof FlashView);
      // shows polls up to 100 times, 50 ms apart, so the first frame has about five seconds to
      // appear.
      assertTrue(Open.shows(FlashSvgPlayer.mPlayerView, 0xCC2222));
      assertTrue(controller.get().play);
   }

   @Test
   public void playsSvg() throws Exception {
      controller = Open.player("clip.svg");
      assertTrue(FlashSvgPlayer.mPlayerView instanceof SvgView);
      assertTrue(Open.shows(FlashSvgPlayer.mPlayerView, 0x2266CC));
      assertTrue(controller.get().play);
   }

   @Test
   public void refusesOtherKinds() throws Exception {
      // notes.txt ends in neither extension, while broken.swf passes getFormat but is rejected by
      // the FlashView constructor; both reach the default branch.
      for (String name : new String[] { "notes.txt", "broken.swf" }) {
         // Open.player skips creating the surface when the activity is already finishing, so a
         // refused file gets no surface.
         controller = Open.player(name);
         assertTrue(name, controller.get().isFinishing());
         assertEquals(controller.get().getString(R.string.file_not_supported), ShadowToast.getTextOfLatestToast());
         close();
      }
   }

   @Test
   public void menuPausesAndPlays() throws Exception {
      controller = Open.player("clip.swf");
      FlashSvgPlayer player = controller.get();
      Menu menu = new RoboMenu(player);
      player.onCreateOptionsMenu(menu);
      // Starting from playing, three taps pause, play and pause again. Each round checks that the
      // title matched the state before the tap and that play flipped after it.
      for (String expected : new String[] { "pausing", "playing", "pausing" }) {
         player.onPrepareOptionsMenu(menu);
         boolean playing = player.play;
         assertEquals(player.getString(playing ? R.string.menu_pause : R.string.menu_play), menu.getItem(0).getTitle());
         player.onOptionsItemSelected(menu.getItem(0));
         assertEquals(expected, ShadowToast.getTextOfLatestToast().toString().toLowerCase());
         assertEquals(!playing, player.play);
      }
   }

   @Test
   public void detailsShowTheFile() throws Exception {
      controller = Open.player("clip.svg");
      FlashSvgPlayer player = controller.get();
      // Waits for a drawn frame first, so the details screen has a frame of the view to show as
      // its icon.
      assertTrue(Open.shows(FlashSvgPlayer.mPlayerView, 0x2266CC));
      Menu menu = new RoboMenu(player);
      player.onCreateOptionsMenu(menu);
      player.onOptionsItemSelected(menu.getItem(1));
      Intent details = shadowOf(player).getNextStartedActivity();
      assertEquals(FileInfo.class.getName(), details.getComponent().getClassName());
      FileInfo info = Robolectric.buildActivity(FileInfo.class, details).setup().get();
      assertEquals("clip", ((TextView) info.findViewById(R.id.name)).getText().toString());
      assertEquals("svg", ((TextView) info.findViewById(R.id.format)).getText().toString());
      assertEquals("0.12KB", ((TextView) info.findViewById(R.id.size)).getText().toString());
      assertTrue(((ImageView) info.findViewById(R.id.icon)).getDrawable() != null);
   }

   @Test
   public void textInputGoesToThePlayer() throws Exception {
      controller = Open.player("clip.swf");
      FlashSvgPlayer player = controller.get();
      View row = player.findViewById(R.id.LinearLayout02);
      EditText text = (EditText) player.findViewById(R.id.EditText01);
      assertEquals(View.GONE, row.getVisibility());
      ((FlashView) FlashSvgPlayer.mPlayerView).enableIME("abc", 4, 3);
      assertEquals(View.VISIBLE, row.getVisibility());
      assertEquals("abc", text.getText().toString());
      assertEquals(UriUtil.getMode(3), text.getInputType());
      InputMethodManager keyboard = (InputMethodManager) player.getSystemService(Context.INPUT_METHOD_SERVICE);
      assertTrue(shadowOf(keyboard).isSoftInputVisible());
      // setText goes through the length filter, so six characters are cut to four.
      text.setText("abcdef");
      assertEquals("abcd", text.getText().toString());
      // The button sends the text and hides both the row and the soft keyboard.
      player.findViewById(R.id.Button03).performClick();
      assertEquals(View.GONE, row.getVisibility());
      assertFalse(shadowOf(keyboard).isSoftInputVisible());
   }

   @Test
   public void fullScreen() throws Exception {
      controller = Open.player("clip.swf");
      FlashView view = (FlashView) FlashSvgPlayer.mPlayerView;
      // The test runs on the main thread, where runOnUiThread applies the change at once, so the
      // window flag can be checked straight away.
      view.setFullScreen(true);
      assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
      view.setFullScreen(false);
      assertFalse((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
   }

   @Test
   public void rotationResizesTheViews() throws Exception {
      for (String name : new String[] { "clip.svg", "clip.swf" }) {
         // Qualifiers persist between runs, so each file starts again from portrait.
         RuntimeEnvironment.setQualifiers("port");
         controller = Open.player(name);
         // More turns than the native SVG player has handles, ending in landscape.
         for (int turn = 0; turn <= 40; turn++) {
            // Even turns go to landscape, and the last turn, 40, is even, so 41 changes end in
            // landscape.
            RuntimeEnvironment.setQualifiers(turn % 2 == 0 ? "+land" : "+port");
            controller.configurationChange();
            // Runs the work posted on the main looper after each recreation, before the next turn.
            shadowOf(Looper.getMainLooper()).idle();
         }
         // Each recreation runs onCreate again and sets mPlayerView anew, so this reads the view
         // of the latest activity.
         Bitmap frame = FlashSvgPlayer.mPlayerView.getThumbBitmap();
         assertTrue(name, frame.getWidth() > frame.getHeight());
         assertTrue(name, Open.shows(FlashSvgPlayer.mPlayerView, name.endsWith("svg") ? 0x2266CC : 0xCC2222));
         close();
      }
   }
}
