package com.valberix.mobile.android.aframe.util;

/**
 * Reads the loosely typed values of the data maps: strings, numbers and booleans as the server or
 * a screen put them.
 */
public class ValueConverter {

	/** The value as text; null gives "". */
	public static String asString(Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/** True for Boolean.TRUE, "true" and "1". */
	public static boolean asBoolean(Object value) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		String text = asString(value).trim();
		return "true".equalsIgnoreCase(text) || "1".equals(text);
	}

	/** The value as a whole number; 0 when it is none. */
	public static int asInt(Object value) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return (int) Double.parseDouble(asString(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The text as a number; 0 when it is none. */
	public static double toDouble(String value) {
		try {
			return value == null ? 0 : Double.parseDouble(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
