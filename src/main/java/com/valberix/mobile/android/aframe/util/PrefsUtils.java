/*
 * Reads and writes strings in one private preferences file, so the values survive restarts of the
 * app.
 */
package com.valberix.mobile.android.aframe.util;

import android.content.Context;

/**
 * Values the app keeps on the device across starts.
 */
public class PrefsUtils {

	private static final String PREFS = "app_prefs";

	public static String getString(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, defaultValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes before returning, so a following read sees the value.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
