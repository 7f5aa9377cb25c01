/*
 * An activity that shows details of one file. The icon is a thumbnail taken from the player view.
 * The name without its extension, the extension, the size in KB and the last-modified date are all
 * read from the path given in the file_info intent extra.
 */
package com.samsung.sec.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.sec.android.application.player.FlashSvgPlayer;
import com.samsung.sec.android.application.player.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileInfo extends Activity{

	FileInfo fileInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_info);
		
		fileInfo = this;
		
//s thumb
        ImageView icon = findViewById(R.id.icon);
        icon.setImageBitmap(FlashSvgPlayer.mPlayerView.getThumbBitmap());
        
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        icon.setVisibility(View.VISIBLE);
        
//e thumb
	    
	    Intent i = getIntent();
	    
	    // If the file_info extra is missing, new File(null) throws NullPointerException.
	    File file = new File(i.getStringExtra("file_info"));
	    
//s name
	    String fileName = file.getName();
		// For "clip.svg", index is 4, giving format "svg" and name "clip". For ".hidden", index is
		// 0, so the format is "hidden" and the whole ".hidden" is kept as the name. For "noext",
		// index is -1, so both the format and the name are "noext".
		int index = fileName.lastIndexOf(".");
		String fileFormat = fileName.substring(index+1);
		if(index<=0)
			index = fileName.length();
		String fname = fileName.substring(0, index);
		
		TextView name = findViewById(R.id.name);
		name.setText(fname);
		
//e name		
		
		TextView format = findViewById(R.id.format);
		format.setText(fileFormat);
		
	    TextView size = findViewById(R.id.size);
	    
	    DecimalFormat df = new DecimalFormat("0.00");
	    
	    // Divides bytes by 1024 and prints two decimals, for example 1536 bytes shows as "1.50KB".
	    size.setText(df.format((float)file.length()/1024)+"KB");
		
	    TextView date = findViewById(R.id.date);
		
	    Date modified = new Date();
	    // File.lastModified returns 0 when the file cannot be read, which makes the shown date the
	    // start of the epoch.
	    modified.setTime(file.lastModified());
	    
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

		date.setText(sdf.format(modified));
	}
	
/**
 * Fills the caller's array, which needs at least three slots, with width, height and orientation.
 */
public void getScreenInfo(int[] screenInfo)
	{
		

		WindowManager wm = (WindowManager) this.getBaseContext().getSystemService(Context.WINDOW_SERVICE);

		Display d = wm.getDefaultDisplay();

		screenInfo[0] = d.getWidth();
		screenInfo[1] = d.getHeight();
		screenInfo[2] = d.getOrientation();// 0 or 2 = Portrait 1 or 3 = Landscape 
		
		Log.d("FlashView","[screeninfo] w:" + screenInfo[0] + "h:" + screenInfo[1] + "o:" + screenInfo[2]);
	}
	
	void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		
		Log.d("FlashView","onMessure" );

	}	
}
