/*
 * Feeds touch and key events through FlashEvent and the FlashView opened by OnFlashView, and
 * checks the boolean each call returns to see which events the player accepts. It also checks that
 * a touch release hides the text row that enableIME shows.
 */
package com.samsung.sec.android.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.sec.android.application.player.OnFlashView;
import com.samsung.sec.android.application.player.R;

import org.junit.Test;

public class FlashEventTest extends OnFlashView {

   private boolean touch(int action) {
      // The coordinates need not lie inside the view: x is fractional and y is negative.
      return new FlashEvent().touchEvent(MotionEvent.obtain(0, 0, action, 120.7f, -3f, 0), view);
   }

   private boolean key(int keyCode) {
      return view.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
   }

   @Test
   public void touchesReachThePlayerAndAReleaseHidesTheInput() {
      view.enableIME("", 8, 0);
      View row = controller.get().findViewById(R.id.LinearLayout02);
      assertTrue(touch(MotionEvent.ACTION_DOWN));
      assertTrue(touch(MotionEvent.ACTION_MOVE));
      assertEquals(View.VISIBLE, row.getVisibility());
      assertTrue(touch(MotionEvent.ACTION_UP));
      assertEquals(View.GONE, row.getVisibility());
      // Cancel sent through FlashEvent is refused, yet the view's own onTouchEvent still reports
      // the cancel as handled.
      assertFalse(touch(MotionEvent.ACTION_CANCEL));
      assertTrue(view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1, 1, 0)));
   }

   @Test
   public void keysAreConvertedOrRefused() {
      assertTrue(key(KeyEvent.KEYCODE_Q));
      assertTrue(key(KeyEvent.KEYCODE_5));
      assertTrue(key(KeyEvent.KEYCODE_DPAD_UP));
      assertTrue(view.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
      // F1 and any ACTION_MULTIPLE event are refused, while letters, digits, the d-pad and volume
      // keys are accepted.
      assertFalse(key(KeyEvent.KEYCODE_F1));
      assertFalse(new FlashEvent().keyEvent(KeyEvent.KEYCODE_Q, KeyEvent.ACTION_MULTIPLE));

      // Shift stays held from this key-down until the key-up in the finally block, which runs even
      // when an assertion fails, so later keys are not shifted.
      assertTrue(key(KeyEvent.KEYCODE_SHIFT_LEFT));
      try {
         assertTrue(key(KeyEvent.KEYCODE_Q));
         assertTrue(key(KeyEvent.KEYCODE_1));
         // a shifted key that is not listed is sent as 0, which the player refuses
         assertFalse(key(KeyEvent.KEYCODE_2));
      } finally {
         assertTrue(view.onKeyUp(KeyEvent.KEYCODE_SHIFT_LEFT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT)));
      }
      // With shift released, a key that has its own code is accepted directly.
      assertTrue(key(KeyEvent.KEYCODE_AT));
   }
}
