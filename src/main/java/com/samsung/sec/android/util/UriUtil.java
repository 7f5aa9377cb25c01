/*
 * Holds two static helpers. getMimeType guesses a MIME type from the last four characters of a URI
 * string. getMode turns a bit set of FlashInputFlag values into an Android InputType value.
 */
package com.samsung.sec.android.util;

import android.text.InputType;

public class UriUtil {	
	/**
	 * Single-bit values that callers combine with OR; getMode reads only the password, multiline
	 * and numeric bits.
	 */
	class FlashInputFlag {
		// text is not a password
		static public final int FI_InputTextNoRestriction = 0;

		// text is a password
		static public final int FI_InputTextPassword = 0x01;

		// multiline text input
		static public final int FI_InputTextMultiline = 0x02;

		// numeric input from keypad
		static public final int FI_InputTextNumeric = 0x04;

		// alphabetical input from keypad
		static public final int FI_InputTextAlpha = 0x08;

		// alphanumeric input from keypad
		static public final int FI_InputTextAlphaNumeric = 0x10;

		// Latin input only
		static public final int FI_InputTextLatin = 0x20;

		// Non-Latin input only
		static public final int FI_InputTextNonLatin = 0x40;
	}
	
	public static String getMimeType(String uriString) {		
		String mimeType = "unknown";
		String ext = uriString.substring(uriString.length()-4);
						
		if(ext.equalsIgnoreCase(".mp3")) {
			mimeType = "audio/mpeg";			
		} else if (ext.equalsIgnoreCase(".3gp") || ext.equalsIgnoreCase("mpeg")) {
			mimeType = "video/*";
		} else if (ext.equalsIgnoreCase(".png") || ext.equalsIgnoreCase(".gif") || ext.equalsIgnoreCase(".jpg") || ext.equalsIgnoreCase(".bmp") || ext.equalsIgnoreCase("jpeg")) {
			mimeType = "image/*";
		} else if (ext.equalsIgnoreCase(".htm") || ext.equalsIgnoreCase("html")) {
			mimeType = "text/html";
		} else if (ext.equalsIgnoreCase(".txt") || ext.equalsIgnoreCase(".csv") || ext.equalsIgnoreCase(".xml")) {
			mimeType = "text/*";
		} else if (ext.equalsIgnoreCase(".svg")) {
			mimeType = "image/svg+xml";
		}

		return mimeType;
	}
	
	/**
	 * For example, flags 0x03 (password plus multiline) give TYPE_CLASS_TEXT,
	 * TYPE_TEXT_VARIATION_PASSWORD and TYPE_TEXT_FLAG_MULTI_LINE, while 0x04 alone gives
	 * TYPE_CLASS_NUMBER.
	 */
	public static int getMode(int inputFlag) {
		int mode = 0;

		if ((inputFlag & FlashInputFlag.FI_InputTextPassword) > 0) {
			mode |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
		}

		if ((inputFlag & FlashInputFlag.FI_InputTextNumeric) > 0) {
			mode |= InputType.TYPE_CLASS_NUMBER;
		} else {
			mode |= InputType.TYPE_CLASS_TEXT;
		}

		if ((inputFlag & FlashInputFlag.FI_InputTextMultiline) > 0) {				
			mode |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
		}

		return mode;
	}
}
