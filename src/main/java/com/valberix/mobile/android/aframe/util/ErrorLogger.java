package com.valberix.mobile.android.aframe.util;

import android.util.Log;

/**
 * Writes caught errors and notes to the log.
 */
public class ErrorLogger {

	private static final String TAG = "ErrorLogger";

	public static void log(Throwable e) {
		Log.e(TAG, String.valueOf(e), e);
	}

	public static void log(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
