/*
 * True for null or zero-length text; only whitespace is not empty.
 */
package com.valberix.mobile.android.aframe.util;

/**
 * String checks.
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}
}
