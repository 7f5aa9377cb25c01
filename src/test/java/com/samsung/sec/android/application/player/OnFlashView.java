package com.samsung.sec.android.application.player;

import com.samsung.sec.android.flash.FlashView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tests of the calls that the native player makes into a FlashView made by the real player. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnFlashView {
   protected ActivityController<FlashSvgPlayer> controller;
   protected FlashView view;

   @Before
   public void open() throws Exception {
      controller = Open.activity("clip.swf");
      view = (FlashView) FlashSvgPlayer.mPlayerView;
   }

   @After
   public void close() {
      controller.pause().stop().destroy();
   }
}
