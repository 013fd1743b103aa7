package com.valberix.mobile.android.aframe.widget.imageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a date given as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or milliseconds in another pattern;
 * text that is none of these comes back as it is.
 */
public class DateFormatUtil {

	private static final String[] INPUTS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	public static String format(String date, String pattern) {
		if (date == null || date.length() == 0) {
			return "";
		}
		SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.CHINA);
		if (date.matches("\\d{10,}")) {
			return out.format(new Date(Long.parseLong(date)));
		}
		for (String input : INPUTS) {
			try {
				return out.format(new SimpleDateFormat(input, Locale.CHINA).parse(date));
			} catch (ParseException e) {
				// try the next form
			}
		}
		return date;
	}
}
