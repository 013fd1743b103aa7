/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): its log.
 */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
