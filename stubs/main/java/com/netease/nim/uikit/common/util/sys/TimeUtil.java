/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): times as a chat shows them.
 */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/** The time of day for today; else the date, with the time unless abbreviated. */
	public static String getTimeShowString(long milliseconds, boolean abbreviate) {
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(milliseconds));
		if (day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()))) {
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
		}
		return abbreviate ? day : day + new SimpleDateFormat(" HH:mm", Locale.CHINA).format(new Date(milliseconds));
	}

	/** Seconds as mm:ss, or HH:mm:ss from an hour on. */
	public static String secToTime(int seconds) {
		String time = String.format(Locale.CHINA, "%02d:%02d", seconds / 60 % 60, seconds % 60);
		return seconds < 3600 ? time : String.format(Locale.CHINA, "%02d:", seconds / 3600) + time;
	}
}
