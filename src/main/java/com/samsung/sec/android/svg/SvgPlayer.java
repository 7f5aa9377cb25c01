/*
 * Declares the Java side of a native SVG engine. Loading the class loads the svgplayer library and
 * runs a native class-init hook. After that, createSVG or loadSvgFirstFrame render into a
 * caller-supplied ShortBuffer at the given width and height. createSVG returns an int handle,
 * which callers pass to the other methods to play, draw, pause, zoom, rotate, pan, stop and
 * destroy that instance.
 */
package com.samsung.sec.android.svg;

import java.nio.ShortBuffer;

//s [Svg Plugin] Module class
public class SvgPlayer {
    
    static {
        // The library has to be loaded first, because svgPlayerClassInit is native and cannot
        // resolve until the library is in the process.
        System.loadLibrary("svgplayer");
        svgPlayerClassInit();
    }
	
    static native void svgPlayerClassInit();
    
    public native int createSVG(ShortBuffer buffer, int screenWidth,
			int screenHeight, String fname, int BPS);
    
    public native int playSVG(int handle);
    
    public native int drawSVG(int handle);
    
    public native int zoomSVG(int handle, int state);
    
    public native int pauseSVG(int handle);
    
    public native int resumeSVG(int handle);
    
    public native int destroySVG(int handle);
    
    public native int getRepeatMode(int handle);
    
    public native int setRepeatMode(int handle, int loop);

    public native int getSvgQuality(int handle);
    
    public native int setSvgQuality(int handle, int quality);
    
    public native int loadSvgFirstFrame(ShortBuffer buffer, int screenWidth,
			int screenHeight, String fname, int BPS, int percentage);
    
    public native int rotateSVG(int handle, float x, float y, float angle);
    
    public native int stopSVG(int handle);
    
    public native int panSVG(int handle, int x_unit, int y_unit);
	
	public native int viewportInit(int handle);
    
}
