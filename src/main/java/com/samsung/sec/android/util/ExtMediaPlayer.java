/*
 * A MediaPlayer that plays one file a set number of times. For counts above 1, setLoopCount turns
 * off the built-in looping and registers this object for completion events. Each completion then
 * lowers the count and restarts from path. For example, a count of 3 restarts at 3→2 and at 2→1,
 * giving three plays; the completion at 1 sets the count to 0.
 */
package com.samsung.sec.android.util;

import android.media.MediaPlayer;
import android.util.Log;

public class ExtMediaPlayer extends MediaPlayer implements MediaPlayer.OnCompletionListener{
    
    private int mloopCount = 0;
    private static final String TAG = "ExtMediaPlayer";
    String path = null;
    
    /**
     * Counts of 1 or less leave the current looping setting and listener as they are.
     */
    public void setLoopCount(int lc, String p)
    {
        mloopCount = lc;
        path = p;
        
        Log.d(TAG,"setLoopCount :"+lc);
        
        if(lc>1)
        {
            setLooping(false);
            setOnCompletionListener(this);
        }
    }

	public void onCompletion(MediaPlayer mp) {

	    Log.d(TAG,"onCompletion loopCount:"+mloopCount);
        //Looping more than 1
        if(mloopCount>1)
        {
            mloopCount--;
        
	        
	        if(this.isPlaying())
	        {
	            Log.d(TAG,"isPlaying true");
	            this.stop();
	        }
	        else
	        {
	            Log.d(TAG,"isPlaying false");
	            try {
	                // reset returns the player to the idle state, so the data source has to be set
	                // and prepare called again before start will work.
	                this.reset();
	                this.setDataSource(path);
	                this.setLoopCount(mloopCount, path);
                    this.prepare();
                    this.start();
	            }
	            catch(Exception e)
	            {
	                Log.d(TAG,"Exception");
	            }
	        }
        }
        else
        {
            mloopCount = 0;
        }
		
	}
}
