package com.valberix.mobile.android.aframe.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the screens' pictures and times.
 */
public class ImageOptionHelper {

	private static final long HOUR_MILLIS = 3600000L;

	/**
	 * The time left from the server's now until the end, as "{days}天{hours}小时结束"; 0 days 0 hours
	 * once it has passed, and "" when either time is no "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getRemainingTime(String endTime, String serverNow) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			long hours = Math.max(0, format.parse(endTime).getTime() - format.parse(serverNow).getTime()) / HOUR_MILLIS;
			return hours / 24 + "天" + hours % 24 + "小时结束";
		} catch (ParseException | NullPointerException e) {
			return "";
		}
	}
}
