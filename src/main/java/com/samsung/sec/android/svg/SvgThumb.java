/*
 * Renders the first frame of an SVG file into a new RGB_565 bitmap of the requested size and
 * returns it, or returns null when loadSvgFirstFrame does not return 1.
 */
package com.samsung.sec.android.svg;

import android.graphics.Bitmap;

import java.nio.ShortBuffer;

//s [Svg Plugin] Module class
public class SvgThumb {
	private SvgPlayer mSvgNative;
	private ShortBuffer mBuffer;
	private Bitmap	mBitmap;
	
	public Bitmap drawThumb(int screenWidth, int screenHeight, String fname)
	{
		mSvgNative = new SvgPlayer();
		// One short per pixel matches the two bytes per pixel of the RGB_565 bitmap that
		// copyPixelsFromBuffer fills.
		mBuffer = ShortBuffer.allocate(screenWidth*screenHeight);
		
		mBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.RGB_565);
		
		// initialize 1st screen
		int rVal = mSvgNative.loadSvgFirstFrame(mBuffer, screenWidth, screenHeight, 
							fname, 16, 50);
		
		// draw the first frame
		if(rVal == 1)
		{
			mBitmap.copyPixelsFromBuffer(mBuffer);
			return mBitmap;
		}
		
		return null;
	}

	
}
