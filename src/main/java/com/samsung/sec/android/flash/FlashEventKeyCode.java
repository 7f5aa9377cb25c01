/*
 * Holds the integer codes shared with the native Flash player: event types for keys and for the
 * mouse in two nested classes, and key values for special keys, letters and digits. FlashEvent
 * casts these to char and passes the key value and the type as separate arguments, so equal
 * numbers in the two groups, such as 16 for KEYEVENT.DOWN and KEYCODE_PAGEUP, do not collide.
 */
package com.samsung.sec.android.flash;

public class FlashEventKeyCode {

	/**
	 * Type argument of FlashNative.nOfferKeyEvent; FlashEvent sends only DOWN and UP.
	 */
	public static final class KEYEVENT
	{
		//native function param
		public static final int DOWN = 16;
		public static final int UP =  17;
		public static final int PRESS = 18;
	}

	/**
	 * Type argument of FlashNative.nOfferMouseEvent, chosen in FlashEvent from the touch action.
	 */
	public static final class MOUSEEVENT
	{
		//native function param
		public static final int DOWN = 32;
		public static final int UP =  33;
		public static final int MOVE = 34;
	}
	
		//keyCode convert
		public static final int KEYCODE_LEFT = 			1;
		public static final int KEYCODE_RIGHT = 		2;
		public static final int KEYCODE_HOME = 			3;
		public static final int KEYCODE_END	 = 			4;
		public static final int KEYCODE_INSERT = 		5;
		public static final int KEYCODE_DELETE = 		6;
		/**
		 * The named key values do not form one run and have gaps, so FlashEvent maps each one
		 * separately in its switch rather than by offset.
		 */
		public static final int KEYCODE_SELECT = 		13;
		public static final int KEYCODE_UP = 			14;
		public static final int KEYCODE_DOWN = 			15;
		public static final int KEYCODE_PAGEUP = 		16;
		public static final int KEYCODE_PAGEDOWN=		17;
		public static final int KEYCODE_FORWARD =		18;
		public static final int KEYCODE_ESCAPE =		19;
		
		public static final int KEYCODE_BACKWARD =		26;
		public static final int KEYCODE_BACKSPACE =		8;
		public static final int KEYCODE_ENTER =			31;
		
		public static final int KEYCODE_ASTERISK =		42;
		public static final int KEYCODE_HASH =			35;
		/**
		 * Values above 255 still fit in the 16-bit char that FlashEvent passes to native code.
		 */
		public static final int KEYCODE_TAB =			300;
		public static final int KEYCODE_SHIFT =			303;
		public static final int KEYCODE_CTRL =			304;
		public static final int KEYCODE_CAPS =			302;
			
		/**
		 * Letters equal their own character codes and form a contiguous run; FlashEvent adds an
		 * offset to KEYCODE_A, so the run must stay in order.
		 */
		public static final int KEYCODE_A = 'A';
		public static final int KEYCODE_B = 'B';
		public static final int KEYCODE_C = 'C';
		public static final int KEYCODE_D = 'D';
		public static final int KEYCODE_E = 'E';
		public static final int KEYCODE_F = 'F';
		public static final int KEYCODE_G = 'G';
		public static final int KEYCODE_H = 'H';
		public static final int KEYCODE_I = 'I';
		public static final int KEYCODE_J = 'J';
		public static final int KEYCODE_K = 'K';
		public static final int KEYCODE_L = 'L';
		public static final int KEYCODE_M = 'M';
		public static final int KEYCODE_N = 'N';
		public static final int KEYCODE_O = 'O';
		public static final int KEYCODE_P = 'P';
		public static final int KEYCODE_Q = 'Q';
		public static final int KEYCODE_R = 'R';
		public static final int KEYCODE_S = 'S';
		public static final int KEYCODE_T = 'T';
		public static final int KEYCODE_U = 'U';
		public static final int KEYCODE_V = 'V';
		public static final int KEYCODE_W = 'W';
		public static final int KEYCODE_X = 'X';
		public static final int KEYCODE_Y = 'Y';
		public static final int KEYCODE_Z = 'Z';

		/**
		 * The lowercase run is the base for unshifted letters, reached the same way from
		 * KEYCODE_a.
		 */
		public static final int KEYCODE_a = 'a';
		public static final int KEYCODE_b = 'b';
		public static final int KEYCODE_c = 'c';
		public static final int KEYCODE_d = 'd';
		public static final int KEYCODE_e = 'e';
		public static final int KEYCODE_f = 'f';
		public static final int KEYCODE_g = 'g';
		public static final int KEYCODE_h = 'h';
		public static final int KEYCODE_i = 'i';
		public static final int KEYCODE_j = 'j';
		public static final int KEYCODE_k = 'k';
		public static final int KEYCODE_l = 'l';
		public static final int KEYCODE_m = 'm';
		public static final int KEYCODE_n = 'n';
		public static final int KEYCODE_o = 'o';
		public static final int KEYCODE_p = 'p';
		public static final int KEYCODE_q = 'q';
		public static final int KEYCODE_r = 'r';
		public static final int KEYCODE_s = 's';
		public static final int KEYCODE_t = 't';
		public static final int KEYCODE_u = 'u';
		public static final int KEYCODE_v = 'v';
		public static final int KEYCODE_w = 'w';
		public static final int KEYCODE_x = 'x';
		public static final int KEYCODE_y = 'y';
		public static final int KEYCODE_z = 'z';
		
		/**
		 * Digits equal '0' to '9'; FlashEvent derives each one from KEYCODE_0 plus the Android key
		 * offset.
		 */
		public static final int KEYCODE_0 = 	'0';
		public static final int KEYCODE_1 = 	'1';
		public static final int KEYCODE_2 = 	'2';
		public static final int KEYCODE_3 = 	'3';
		public static final int KEYCODE_4 =  	'4';
		public static final int KEYCODE_5 = 	'5';
		public static final int KEYCODE_6 = 	'6';
		public static final int KEYCODE_7 =  	'7';
		public static final int KEYCODE_8 =  	'8';
		public static final int KEYCODE_9 =  	'9';
}
