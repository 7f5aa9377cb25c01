/*
 * Keeps Typeface-based fonts keyed by the decimal string of an int font id, plus a current font
 * that the metrics, width, text-info and draw methods all act on. createFont and selectFont set
 * the current font. setTextInfo must run before setTextPosition and drawText, because it creates
 * the TextInfo those two write and read. drawText renders the stored text into a caller's int
 * pixel array by copying the pixels through a Bitmap and back.
 */
package com.samsung.sec.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.SurfaceHolder;

import java.nio.IntBuffer;
import java.util.Hashtable;

//s [Text Functions] FontManagement
//FontManagement can store the font which has been created. 

public class FontManagement {
	/**
	 * Keys are the id as a string, for example "7" for font id 7; values are FontInfo objects.
	 */
	public Hashtable fontTable = new Hashtable(); //store the font handle
	/**
	 * While this is "", lookups through it find no entry, so the methods that read fontInfo fields
	 * throw NullPointerException until a font is created or selected.
	 */
	public String currentFont = ""; //current font id
	
	/**
	 * Holds the last text set for a font: its string, size, RGB color and rotation in degrees,
	 * plus its drawing origin and clip box.
	 */
	class TextInfo{
		String text;
		int x, y;
		int xMin, xMax;
		int yMin, yMax;
		int size;
		int red;
		int green;
		int blue;
		int rotation;
	}
	
	class FontInfo{
		Typeface typeface;
		int fontId;
		int fontSize;
		TextInfo textInfo = null;
		public FontInfo(Typeface mTypeface, int iFontId, int size)
		{
			typeface = mTypeface;
			fontId = iFontId;
			fontSize = size;
		}
	}
	
	public static boolean updataText = false;
	
	/**
	 * Creating a font with an id that is already in use replaces the old entry, including its
	 * TextInfo, and makes that id current.
	 */
	public void createFont(String fontName, int size, int bold, int italic, int fontId)
	{
		fontTable.put(""+fontId,new FontInfo(Typeface.create(getFontType(fontName), getFontStyle(bold, italic)), fontId, size));
		
		currentFont = ""+fontId;
	}
	
	/**
	 * Matches substrings of the lowercased name in order, so "_Sans" gives SANS_SERIF,
	 * "Courier_Mono" gives MONOSPACE, and a name like "Arial" with none of the markers falls back
	 * to DEFAULT.
	 */
	public Typeface getFontType(String fontName)
	{
		Typeface mTypeface = null;
		String tempFontName = fontName.toLowerCase();
		if(tempFontName.indexOf("_sans") != -1)
		{
			mTypeface = Typeface.SANS_SERIF;
		}
		else if(tempFontName.indexOf("_serif") != -1)
		{
			mTypeface = Typeface.SERIF;
		}
		else if(tempFontName.indexOf("_typewriter") != -1 || tempFontName.indexOf("mono") != -1)
		{
			mTypeface = Typeface.MONOSPACE;
		}
		else
		{
			mTypeface = Typeface.DEFAULT;
		}
		return mTypeface;
	}
	
	/**
	 * A flag counts only when it equals exactly 1; any other value, such as 2, is treated as off.
	 */
	public int getFontStyle(int bold, int italic)
	{
		int style = Typeface.NORMAL;
		if(bold == 1 && italic == 1)
		{
			style = Typeface.BOLD_ITALIC;
		}
		else if(bold == 1)
		{
			style = Typeface.BOLD;
		}
		else if(italic == 1)
		{
			style = Typeface.ITALIC;
		}
		return style;
	}
	
	public FontInfo getFontInfo(String curFont)
	{
		FontInfo mFontInfo = null;
		// A null argument or the "" literal falls back to the current font; any other value is
		// looked up as given, and an unknown key returns null.
		if(curFont == "" || curFont == null)
		{
			mFontInfo = (FontInfo)fontTable.get(currentFont);
		}else
		{
			mFontInfo = (FontInfo)fontTable.get(curFont);
		}
		return mFontInfo;
	}
	
	//the selected font will be set to current font
	public int selectFont(int fontId)
	{
		int ret = 0;
		if(fontTable.get(""+fontId) != null)
		{
			currentFont = ""+fontId;
			ret = 1;
		}
		else
		{
			ret = 0;
		}
		return ret;		
	}
	
	/**
	 * currentFont is not changed, so removing the current font makes later lookups through it
	 * return null.
	 */
	public void destoryFont(int fontId)
	{
		fontTable.remove(""+fontId);
	}
	
	/**
	 * Measures with the current font's typeface at the given size rather than the size stored in
	 * FontInfo; Android reports ascent as a negative offset from the baseline.
	 */
	public int getFontMetrics(int fontsize, int comm)
	{
		FontInfo fontInfo = getFontInfo(currentFont);
		int fontMetrics = -1;
		
		Paint mPaint = new Paint();
		mPaint.setTextSize(fontsize);
		mPaint.setTypeface(fontInfo.typeface);
		Paint.FontMetricsInt tmp_metricsInt =  mPaint.getFontMetricsInt();
		//0:Ascent, 1:Descent, 2:Ascent, anything else: -1
		if(comm== 0){
			fontMetrics = tmp_metricsInt.ascent;
		}else if(comm==1){
			fontMetrics = tmp_metricsInt.descent;
		}else if(comm==2){
			fontMetrics = tmp_metricsInt.ascent;
		}
		return fontMetrics;
	}

	//save the text information and last modify the text field
	public void setTextInfo(String text, int size, int red, int green, int blue, int rotation)
	{
		FontInfo fontInfo = getFontInfo(currentFont);
		TextInfo mTextInfo = new TextInfo();
		mTextInfo.text = text;
		mTextInfo.size = size;
		mTextInfo.red = red;
		mTextInfo.blue = blue;
		mTextInfo.green = green;
		mTextInfo.rotation = rotation;
		fontInfo.textInfo = mTextInfo;
	}
	
	/**
	 * Requires a prior setTextInfo on the current font, since it writes into that font's existing
	 * TextInfo.
	 */
	public void setTextPosition(int x, int y, int xMin, int xMax, int yMin, int yMax)
	{
		FontInfo fontInfo = getFontInfo(currentFont);
		fontInfo.textInfo.x = x;
		fontInfo.textInfo.y = y;
		fontInfo.textInfo.xMin = xMin;
		fontInfo.textInfo.xMax = xMax;
		fontInfo.textInfo.yMin = yMin;
		fontInfo.textInfo.yMax = yMax;
	}
	
	//get the text width
	public int getTextWidth(String text, int fontsize)
	{
		FontInfo fontInfo = getFontInfo(currentFont);
		Paint mPaint = new Paint();
		mPaint.setTextSize(fontsize);
		mPaint.setTypeface(fontInfo.typeface);
		
		return (int)mPaint.measureText(text);
	}
	
	//set the text draw on the canvas
	public void drawText(SurfaceHolder _surfaceHolder, Bitmap mBitmap, int[] mColorBuffer)
	{
		FontInfo fontInfo = getFontInfo(currentFont);
		if(fontInfo == null)
		{
			Log.e("FlashView", "fontInfo == NULL");
		}else{
			Paint mPaint = new Paint();
			// The paint uses the size stored with the text, not the font's creation size.
			mPaint.setTextSize(fontInfo.textInfo.size);
			mPaint.setColor(Color.rgb(fontInfo.textInfo.red, fontInfo.textInfo.green, fontInfo.textInfo.blue));
			mPaint.setTypeface(fontInfo.typeface);
			mPaint.setAntiAlias(true);
			Canvas c = new Canvas(mBitmap);
			// The clip is set in bitmap coordinates before translate, so xMin..xMax and yMin..yMax
			// bound the text no matter how it is rotated.
			c.clipRect(fontInfo.textInfo.xMin, fontInfo.textInfo.yMin, fontInfo.textInfo.xMax, fontInfo.textInfo.yMax);
			IntBuffer mBuffer = IntBuffer.wrap(mColorBuffer);
			// The caller's pixels are loaded into the bitmap first so the text lands on top of
			// them; the array must hold at least the bitmap's byte count.
			mBitmap.copyPixelsFromBuffer(mBuffer);
			c.translate(fontInfo.textInfo.x, fontInfo.textInfo.y);
			
			// Rotates by the given degrees around the translated origin (x, y), which is also the
			// text baseline start.
			c.rotate(fontInfo.textInfo.rotation);
			c.drawText(fontInfo.textInfo.text, 0, fontInfo.textInfo.text.length(), 0, 0, mPaint);
			// Writes the finished pixels back into the caller's array, which is the actual output
			// of this method.
			mBitmap.copyPixelsToBuffer(IntBuffer.wrap(mColorBuffer));
		}
	}
}
