/*
 * Drives the view inherited from OnFlashView through Robolectric shadows to check three paths. PCM
 * passed to playAudioTrack reaches a StreamSound that plays and then stops. A sound file plays
 * through an ExtMediaPlayer for as many passes as its loop count. The security dialog writes a
 * path to the trust file only when it is accepted. Listeners on the shadow classes capture the
 * track and player, because the view creates them itself.
 */
package com.samsung.sec.android.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Looper;

import com.samsung.sec.android.application.player.OnFlashView;
import com.samsung.sec.android.application.player.Open;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The view and controller fields used below come from OnFlashView.
 */
public class SoundAndSecurityTest extends OnFlashView {

   @Test
   public void pcmGoesToTheStreamSound() {
      final List<AudioTrack> tracks = new ArrayList<>();
      final ByteArrayOutputStream written = new ByteArrayOutputStream();
      ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
         tracks.add(track);
         written.write(data, 0, data.length);
      });
      // Four times the minimum buffer for 22050 Hz, with 12 and 2 being the stereo and 16-bit PCM
      // constants. Byte 1 is set so the comparison cannot pass on an all-zero buffer.
      byte[] pcm = new byte[AudioTrack.getMinBufferSize(22050, 12, 2) * 4];
      pcm[1] = 7;
      // playAudioTrack reports the byte count written, and the listener must have received every
      // byte in order.
      assertEquals(pcm.length, view.playAudioTrack(pcm, 0, pcm.length));
      assertArrayEquals(pcm, written.toByteArray());
      AudioTrack track = tracks.get(0);
      assertTrue(track instanceof StreamSound);
      assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
      // stopAudio returns 1 here and leaves the captured track in the stopped state.
      assertEquals(1, view.stopAudio());
      assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
   }

   @Test
   public void soundFilesPlayTheirLoopCount() throws Exception {
      final List<MediaPlayer> players = new ArrayList<>();
      // Records each MediaPlayer as it is created, so the one made inside setMediaPlayer can be
      // inspected.
      ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
      File sound = new File(Open.folder("beep.mp3"), "beep.mp3");
      // Registers the file with the shadow as 100 ms long with no preparation delay.
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound.getPath()), new ShadowMediaPlayer.MediaInfo(100, 0));
      view.setMediaPlayer(sound.getPath(), 3);
      MediaPlayer player = players.get(0);
      // EMULATE has the shadow follow the real player's state rules instead of throwing on a call
      // made in an invalid state.
      shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
      assertTrue(player instanceof ExtMediaPlayer);
      // With a loop count of 3, the player is still playing after each of the first two
      // completions and stops after the third.
      for (int pass = 1; pass <= 3; pass++) {
         assertTrue(player.isPlaying());
         shadowOf(player).invokeCompletionListener();
      }
      assertFalse(player.isPlaying());
      // Calling again with 3 and then 1 restarts the same player, and the later loop count
      // applies, so one completion ends playback.
      view.setMediaPlayer(sound.getPath(), 3);
      view.setMediaPlayer(sound.getPath(), 1);
      assertTrue(player.isPlaying());
      shadowOf(player).invokeCompletionListener();
      assertFalse(player.isPlaying());
   }

   @Test
   public void securityDialogRecordsATrustedPath() throws Exception {
      String[] answers = { "no", "yes" };
      // Answers no and then yes, each for its own path, so only the second path should reach the
      // trust file.
      for (int i = 0; i < answers.length; i++) {
         view.showSecurityDialog("/sdcard/FlashSvg/clip" + i + ".swf");
         Intent intent = shadowOf(controller.get()).getNextStartedActivity();
         FlashSecurityDialog dialog = Robolectric.buildActivity(FlashSecurityDialog.class, intent).setup().get();
         AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
         assertTrue(shadowOf(alert).getMessage().toString().contains("/sdcard/FlashSvg/clip" + i + ".swf"));
         alert.getButton(i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
         // Runs queued main-looper work so the button's effect has happened before isFinishing is
         // checked.
         shadowOf(Looper.getMainLooper()).idle();
         assertTrue(dialog.isFinishing());
      }
      File trusted = new File(controller.get().getFilesDir(), FlashSecurityDialog.TRUST_FILE);
      // Only the path accepted with the positive button is stored, followed by a newline.
      assertEquals("/sdcard/FlashSvg/clip1.swf\n", new String(Files.readAllBytes(trusted.toPath())));
   }
}
