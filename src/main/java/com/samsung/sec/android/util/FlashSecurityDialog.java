package com.samsung.sec.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.samsung.sec.android.application.player.R;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Asks whether the content at the "trust_path" extra may be trusted. Yes adds the path as one
 * line to the trusted paths file in the app's files folder, which the native player reads.
 */
public class FlashSecurityDialog extends Activity {
   public static final String TRUST_FILE = "trusted_paths";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      final String path = getIntent().getStringExtra("trust_path");
      new AlertDialog.Builder(this)
            .setTitle(R.string.warning_title)
            .setMessage(getString(R.string.warning_msg) + "\n" + path + "\n" + getString(R.string.warning_msg2))
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  try {
                     FileOutputStream out = openFileOutput(TRUST_FILE, MODE_APPEND);
                     out.write((path + "\n").getBytes());
                     out.close();
                  } catch (IOException e) {
                     Log.e("FlashView", "trusted path not saved: " + e.getMessage());
                  }
               }
            })
            .setNegativeButton(R.string.no, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
               public void onDismiss(DialogInterface dialog) {
                  finish();
               }
            })
            .show();
   }
}
