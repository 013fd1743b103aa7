/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the screen's size.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;

public class ScreenUtil {

	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

	public static int dip2px(float dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
