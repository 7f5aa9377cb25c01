package com.samsung.sec.android.application.player;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;

/**
 * Lists the files under a fixed folder and opens the tapped one with an activity that accepts
 * Flash content.
 */
public class FlashSvgFileList  extends ListActivity {
   public static File mDir = new File("/sdcard/FlashSvg");
   /**
    * Read once, when the class loads, so files added later show only after the process restarts.
    * File.list() gives null if the folder is absent, and the list then shows nothing.
    */
   public  static String[] mFileList  = mDir.list();
   public static int cur_pos=0;
   protected static boolean lib_flag = false;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (mFileList == null) mFileList = new String[0];
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
      android.R.layout.simple_list_item_1, mFileList );
      setListAdapter(adapter);
      getListView().setTextFilterEnabled(true);
   }
   
   @Override
   protected void onListItemClick(ListView l, View v, int position, long id) {
      cur_pos = position;
      File file = new File(mDir + "/" + mFileList[cur_pos]);
      Uri u = Uri.fromFile(file);
      Intent i = new Intent();
      // The target gets the path twice: as the data URI and as the "key_filename" extra.
      i.putExtra("key_filename", file.getAbsolutePath());
      i.setAction(android.content.Intent.ACTION_VIEW);
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      i.setDataAndType(u, "application/x-shockwave-flash");
      startActivity(i);
   }
}
