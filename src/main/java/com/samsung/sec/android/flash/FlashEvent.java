/*
 * Translates Android touch and key input into the numeric codes of FlashEventKeyCode and hands
 * them to the static native entry points in FlashNative. A touch event becomes a mouse action plus
 * clamped, char-sized coordinates, and a key event becomes a character or special key code plus a
 * down or up type. Left shift is tracked in a static flag shared by every instance, so an earlier
 * key call changes how later keys are mapped. Both methods return true only when the native call
 * answers 1.
 */
package com.samsung.sec.android.flash;

import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class FlashEvent {
	
	int rotateVar = 0;
	/**
	 * Static, so one shift state covers all FlashEvent objects; only left-shift down and up in
	 * keyEvent set and clear it.
	 */
	static boolean shiftLeftKeyDown = false;
	char prevEvent;
	/**
	 * Replaced on every touchEvent call, and used only there to reach the player when the finger
	 * lifts.
	 */
	FlashView flashView;
	
	public boolean touchEvent(MotionEvent m, FlashView flashViewObj)
	{

		flashView = flashViewObj;
		
		char type = 0;
		switch(m.getAction())
		{
		case (MotionEvent.ACTION_DOWN): 
			type = FlashEventKeyCode.MOUSEEVENT.DOWN;
			break;
		case (MotionEvent.ACTION_UP):
			type = FlashEventKeyCode.MOUSEEVENT.UP;
			// On lift, input mode on the view's player is turned off before the up event goes to
			// the native side.
			flashView.flashSvgPlayer.disableInputMode(0);
			break;
		case (MotionEvent.ACTION_MOVE): 
			type = FlashEventKeyCode.MOUSEEVENT.MOVE;
			break;
		// Any other action, such as cancel, is rejected here and never reaches native code.
		default:
			Log.d("FlashView", "[FlashEvent.touchEvent] Unknown MotionEvent actionType" + m.getAction());
            return false;
		}
		
		
		// The cast drops the fraction, so 120.7 becomes 120; a point left of or above the view
		// is sent as 0.
		char x= (char) Math.max(0, m.getX());
		char y= (char) Math.max(0, m.getY());
		int ret = FlashNative.nOfferMouseEvent(x,y,type);
		Log.e("FlashView", "[FlashEvent.touchEvent] x = " + m.getX() + " y = "  + m.getY() + " type = " + (int)type + " ret=" +ret);
		
		if( ret == 1)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean keyEvent( int keyCode, int type )
	{
		boolean ret = false;
		char key, keyType = 0;
		
		key = 0; 
		
		// Left shift is consumed here: it updates the flag, returns true, and is never passed to
		// native code.
		if(keyCode == KeyEvent.KEYCODE_SHIFT_LEFT)
		{
			if(type == KeyEvent.ACTION_DOWN)
			{
				shiftLeftKeyDown = true;
			}
			else if(type == KeyEvent.ACTION_UP)
			{
				shiftLeftKeyDown = false;
			}
			ret = true;
		}
		else
		{
			// Only down and up are forwarded; any other action value returns false before any
			// mapping.
			if(type == KeyEvent.ACTION_DOWN)
			{
				keyType = FlashEventKeyCode.KEYEVENT.DOWN;
			}
			else if(type ==  KeyEvent.ACTION_UP)
			{
				keyType = FlashEventKeyCode.KEYEVENT.UP;
			}
			else
			{
				Log.d("FlashView", "[FlashEvent.keyEvent] Unsupported KeyEvent " + type);
				return false;
			}
	
			
			if(shiftLeftKeyDown)
			{
				// Letters shift into the uppercase run by offset: KEYCODE_C is 31 and KEYCODE_A is
				// 29, so 'A' + 31 - 29 gives 'C'.
				if(keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z )
				{
					key = (char) ((FlashEventKeyCode.KEYCODE_A + keyCode) - KeyEvent.KEYCODE_A);
					Log.d("FlashView", "[FlashEvent.keyEvent] 1 keyCode " + keyCode + " convertedKeyCode = " + key);
				}
				else
					{
						// Shifted punctuation; a key not listed here leaves key at 0 and, unlike
						// the unshifted path, is still sent to native code.
						switch(keyCode){
						case KeyEvent.KEYCODE_0:
							key = ')';
							break;
						case KeyEvent.KEYCODE_1:
							key = '!';
							break;
						case KeyEvent.KEYCODE_4:
							key = '$';
							break;
						case KeyEvent.KEYCODE_5:
							key = '%';
							break;
						case KeyEvent.KEYCODE_6:
							key = '^';
							break;
						case KeyEvent.KEYCODE_7:
							key = '&';
							break;
						case KeyEvent.KEYCODE_9:
							key = '(';
							break;
						case KeyEvent.KEYCODE_PERIOD:
							key = ':';
							break;
						case KeyEvent.KEYCODE_GRAVE:
							key = '~';
							break;
						case KeyEvent.KEYCODE_MINUS:
							key = '_';
							break;
						case KeyEvent.KEYCODE_LEFT_BRACKET:
							key = '{';
							break;
						case KeyEvent.KEYCODE_RIGHT_BRACKET:
							key = '}';
							break;
						case KeyEvent.KEYCODE_BACKSLASH:
							key = '|';
							break;
						case KeyEvent.KEYCODE_APOSTROPHE:
							key = '"';
							break;
						case KeyEvent.KEYCODE_SLASH:
							key = '?';
							break;
						default:
							break;
						}
					}

			}
			else
			{
				// Unshifted letters use the same offset from 'a', so KEYCODE_C gives 'c'.
				if(keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z )
				{
					key = (char) ((FlashEventKeyCode.KEYCODE_a + keyCode) - KeyEvent.KEYCODE_A);
					Log.d("FlashView", "[FlashEvent.keyEvent] 2 keyCode " + keyCode + " convertedKeyCode = " + key);
				}
				else if(keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9 )
				{
					// KEYCODE_0 is 7, so KEYCODE_5 (12) gives '0' + 12 - 7, which is '5'.
					key = (char) ((FlashEventKeyCode.KEYCODE_0 + keyCode) - KeyEvent.KEYCODE_0);
				}
				else
				{
					// Named keys map to FlashEventKeyCode values and punctuation maps to its own
					// character; the volume and soft keys double as page up and page down.
					switch(keyCode){
					case KeyEvent.KEYCODE_SOFT_LEFT:
					case KeyEvent.KEYCODE_VOLUME_UP:
						key = FlashEventKeyCode.KEYCODE_PAGEUP;
						break;
					case KeyEvent.KEYCODE_SOFT_RIGHT:
					case KeyEvent.KEYCODE_VOLUME_DOWN:
						key = FlashEventKeyCode.KEYCODE_PAGEDOWN;
						break;
					case KeyEvent.KEYCODE_CALL:
						key = FlashEventKeyCode.KEYCODE_HOME;
						break;
					case KeyEvent.KEYCODE_ENDCALL:
						key = FlashEventKeyCode.KEYCODE_END;
						break;
					case KeyEvent.KEYCODE_STAR:
						key = FlashEventKeyCode.KEYCODE_ASTERISK;
						break;
					case KeyEvent.KEYCODE_POUND:
						key = FlashEventKeyCode.KEYCODE_HASH;
						break;
					case KeyEvent.KEYCODE_DPAD_UP:
						key = FlashEventKeyCode.KEYCODE_UP;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						key = FlashEventKeyCode.KEYCODE_DOWN;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						key = FlashEventKeyCode.KEYCODE_LEFT;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						key = FlashEventKeyCode.KEYCODE_RIGHT;
						break;
					case KeyEvent.KEYCODE_DPAD_CENTER:
						key = FlashEventKeyCode.KEYCODE_SELECT;
						break;
					case KeyEvent.KEYCODE_COMMA:
						key = ',';
						break;
					case KeyEvent.KEYCODE_PERIOD:
						key = '.';
						break;
					case KeyEvent.KEYCODE_ALT_LEFT:
					case KeyEvent.KEYCODE_ALT_RIGHT:
						key = FlashEventKeyCode.KEYCODE_CTRL;
						break;
					// Right shift reaches here as an ordinary key code and does not set the shift
					// flag.
					case KeyEvent.KEYCODE_SHIFT_LEFT:
					case KeyEvent.KEYCODE_SHIFT_RIGHT:
						key = FlashEventKeyCode.KEYCODE_SHIFT;
						break;
					case KeyEvent.KEYCODE_TAB:
						key = FlashEventKeyCode.KEYCODE_TAB;
						break;
					case KeyEvent.KEYCODE_SPACE:
						key = ' ';
						break;
					case KeyEvent.KEYCODE_ENTER:
						key = FlashEventKeyCode.KEYCODE_ENTER;
						break;
					case KeyEvent.KEYCODE_DEL:
						key = FlashEventKeyCode.KEYCODE_BACKSPACE;
						break;
					case KeyEvent.KEYCODE_GRAVE:
						key = '`';
						break;
					case KeyEvent.KEYCODE_MINUS:
						key = '-';
						break;
					case KeyEvent.KEYCODE_EQUALS:
						key = '=';
						break;
					case KeyEvent.KEYCODE_LEFT_BRACKET:
						key = '[';
						break;
					case KeyEvent.KEYCODE_RIGHT_BRACKET:
						key = ']';
						break;
					case KeyEvent.KEYCODE_BACKSLASH:
						key = '\\';
						break;
					case KeyEvent.KEYCODE_SEMICOLON:
						key = ';';
						break;
					case KeyEvent.KEYCODE_APOSTROPHE:
						key = '\'';
						break;
					case KeyEvent.KEYCODE_SLASH:
						key = '/';
						break;
					case KeyEvent.KEYCODE_AT:
						key = '@';
						break;
					case KeyEvent.KEYCODE_PLUS:
						key = '+';
						break;
					// An unmapped key returns false without calling native code.
					default:
						key = 0;
						Log.d("FlashView", "[FlashEvent.keyEvent] Unsupported keyCode " + keyCode);
						return false;
						
					}
				}
	
				
			}
		
			Log.d("FlashView", "[FlashEvent.keyEvent]  keyCode " + keyCode + " convertedKeyCode = " + key);
			// The native answer decides the result; anything other than 1 falls through to ret,
			// which is false on this path.
			if(FlashNative.nOfferKeyEvent(key, keyType) == 1)
				return true;
		}
		
		return ret;		
	} 
	
}
