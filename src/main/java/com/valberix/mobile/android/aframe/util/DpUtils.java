/*
 * Turns a size in dp into whole pixels by the screen's density.
 */
package com.valberix.mobile.android.aframe.util;

import android.content.Context;

/**
 * Sizes in pixels.
 */
public class DpUtils {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 rounds to nearest: 2.5dp at density 1.5 (3.75px) gives 4.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
