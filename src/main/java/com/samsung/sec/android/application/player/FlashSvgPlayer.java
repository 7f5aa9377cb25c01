/*
 * Chooses a player view for the file named by the starting intent, going by the file's extension
 * and whether it exists, and hosts that view; when no view can be made it shows a toast and
 * finishes. The lifecycle callbacks pass pause, resume and destroy on to the view. The options
 * menu toggles playback according to the play field, which the views set, or opens FileInfo for
 * the path. Flash content calls back through enableInputMode and setFullScreen from the player's
 * thread, so both post their work to the UI thread, while disableInputMode changes views on
 * whatever thread calls it.
 */
package com.samsung.sec.android.application.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.samsung.sec.android.flash.FlashNative;
import com.samsung.sec.android.flash.FlashView;
import com.samsung.sec.android.svg.SvgView;
import com.samsung.sec.android.util.FileInfo;
import com.samsung.sec.android.util.UriUtil;

import java.io.File;

/**
 * The player screen: plays the file that the starting intent names with a FlashView or an
 * SvgView, and shows the text field that Flash content asks for.
 */
public class FlashSvgPlayer extends Activity {
   /**
    * Menu item ids: MENU_PAUSE_PLAY is a single item whose title flips between pause and play, not
    * two items.
    */
   private static final int MENU_PAUSE_PLAY = 1;
   private static final int MENU_DETAIL = 2;

   /** Set by the views: true while playing, false while paused. */
   public boolean play;
   /** The view now playing; FileInfo takes its thumbnail. */
   public static FlashSvgView mPlayerView;
   /**
    * Stays null when onCreate refuses the file, which is why the lifecycle callbacks check it
    * before use.
    */
   private FlashSvgView mView;
   private String mPath;
   private View mInputRow;
   private EditText mInputText;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = getIntent();
      // The "key_filename" extra wins; the path of the intent's data URI is used only when that
      // extra is missing.
      mPath = intent.getStringExtra("key_filename");
      if (mPath == null && intent.getData() != null) {
         mPath = intent.getData().getPath();
      }
      // A null path or a path that is not an existing regular file gives ERROR, which falls to the
      // default branch.
      switch (getFormat(mPath)) {
      case FlashSvgView.FORMAT_SVG:
         mView = new SvgView(this, mPath);
         break;
      case FlashSvgView.FORMAT_FLASH:
         // The break sits inside the try, so a constructed FlashView leaves the switch, while a
         // thrown RuntimeException falls through into default.
         try {
            mView = new FlashView(this, mPath);
            break;
         } catch (RuntimeException e) {
            // FlashView's "create fail": the native player rejects the file, refused as below
         }
      // Reached for ERROR, for UNKNOWN and for a Flash file the constructor rejected; the return
      // skips the layout, so no view is added.
      default:
         Toast.makeText(this, R.string.file_not_supported, Toast.LENGTH_SHORT).show();
         finish();
         return;
      }
      // Set only after a view was made, so a refused file does not overwrite it.
      mPlayerView = mView;
      setContentView(R.layout.playerview);
      ((ViewGroup) findViewById(R.id.layout_PlayerView)).addView(mView);
      // The text entry row, which the layout starts hidden; enableInputMode shows it and
      // disableInputMode hides it again.
      mInputRow = findViewById(R.id.LinearLayout02);
      mInputText = findViewById(R.id.EditText01);
      findViewById(R.id.Button03).setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Sends the typed text to the native player and then hides the row and the keyboard;
            // disableInputMode does not read the 0 it is given.
            FlashNative.nSetInputText(mInputText.getText().toString());
            disableInputMode(0);
         }
      });
   }

   /**
    * FORMAT_FLASH for .swf, FORMAT_SVG for .svg, UNKNOWN for another name, ERROR for no path or no
    * such file.
    */
   static int getFormat(String path) {
      // isFile is false for directories as well as for missing paths, so both count as ERROR.
      if (path == null || !new File(path).isFile()) {
         return FlashSvgView.ERROR;
      }
      // The extension is compared in lower case, so "/sdcard/Clip.SWF" becomes "/sdcard/clip.swf"
      // and is played as Flash.
      String name = path.toLowerCase();
      if (name.endsWith(".swf")) {
         return FlashSvgView.FORMAT_FLASH;
      }
      if (name.endsWith(".svg")) {
         return FlashSvgView.FORMAT_SVG;
      }
      // An existing file such as notes.txt ends here and is refused in onCreate.
      return FlashSvgView.UNKNOWN;
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Android still calls onPause and onDestroy after finish(), so a refused file reaches these
      // callbacks with mView null.
      if (mView != null) {
         mView.onPausePlayer();
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      if (mView != null) {
         mView.onResumePlayer();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mView != null) {
         mView.onDestoryPlayer();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      menu.add(0, MENU_PAUSE_PLAY, 0, R.string.menu_pause);
      menu.add(0, MENU_DETAIL, 0, R.string.menu_detail);
      return true;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
      // Runs before each showing of the menu, so the item reads pause while play is true and play
      // while it is false.
      menu.findItem(MENU_PAUSE_PLAY).setTitle(play ? R.string.menu_pause : R.string.menu_play);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == MENU_PAUSE_PLAY) {
         // Only the request is made here; the view updates play, which the next
         // onPrepareOptionsMenu reads.
         if (play) {
            mView.pausePlayerOnMenu();
            Toast.makeText(this, R.string.pausing, Toast.LENGTH_SHORT).show();
         } else {
            mView.resumePlayerOnMenu();
            Toast.makeText(this, R.string.playing, Toast.LENGTH_SHORT).show();
         }
         return true;
      }
      if (item.getItemId() == MENU_DETAIL) {
         Intent i = new Intent(this, FileInfo.class);
         // FileInfo receives the same path the player opened, under "file_info".
         i.putExtra("file_info", mPath);
         startActivity(i);
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Called by FlashView.enableIME, from the player's thread, when Flash content asks for text.
    */
   public void enableInputMode(final String text, final int maxNumChar, final int flags) {
      // The caller is the player's thread, and views may only be changed on the UI thread, so all
      // of the work is posted.
      runOnUiThread(new Runnable() {
         public void run() {
            // Caps the entry at maxNumChar characters; with 4, setting "abcdef" leaves "abcd".
            mInputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxNumChar) });
            // The native flags are turned into an Android input type by UriUtil.getMode.
            mInputText.setInputType(UriUtil.getMode(flags));
            mInputText.setText(text);
            mInputRow.setVisibility(View.VISIBLE);
            mInputText.requestFocus();
            ((FlashView) mView).displaySoftKeyboard(true);
         }
      });
   }

   /** Hides the text field; FlashEvent calls it on each touch release. */
   public void disableInputMode(int mode) {
      // Unlike enableInputMode, this does not post to the UI thread; it changes the row and the
      // keyboard on the caller's thread. displaySoftKeyboard belongs to FlashView, hence the cast
      // of mView.
      mInputRow.setVisibility(View.GONE);
      ((FlashView) mView).displaySoftKeyboard(false);
   }

   public void setFullScreen(final boolean toggle) {
      // Posted to the UI thread: true adds FLAG_FULLSCREEN to the window and false clears it.
      runOnUiThread(new Runnable() {
         public void run() {
            if (toggle) {
               getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
               getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
         }
      });
   }
}
