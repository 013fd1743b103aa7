package com.valberix.mobile.android.aframe.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads JSON values with a default. The opt* methods take a null object and give the default.
 */
public class JsonParamUtil {

	public static String optString(JSONObject object, String key, String defaultValue) {
		if (object == null || object.isNull(key)) {
			return defaultValue;
		}
		return object.optString(key, defaultValue);
	}

	public static boolean optBoolean(JSONObject object, String key, boolean defaultValue) {
		return object == null ? defaultValue : object.optBoolean(key, defaultValue);
	}

	public static JSONObject optJSONObject(JSONObject object, String key, JSONObject defaultValue) {
		JSONObject value = object == null ? null : object.optJSONObject(key);
		return value == null ? defaultValue : value;
	}

	public static JSONArray optJSONArray(JSONObject object, String key, JSONArray defaultValue) {
		JSONArray value = object == null ? null : object.optJSONArray(key);
		return value == null ? defaultValue : value;
	}

	public static int getInt(JSONObject object, String key, int defaultValue) {
		return object == null ? defaultValue : object.optInt(key, defaultValue);
	}

	/** A value of a JSON text; the default when the text is no JSON object. */
	public static String getString(String json, String key, String defaultValue) {
		return optString(parse(json), key, defaultValue);
	}

	public static int getInt(String json, String key, int defaultValue) {
		return getInt(parse(json), key, defaultValue);
	}

	/** A record's fields as text ("" for none); null for no record. */
	public static Map<String, Object> toStringMap(JSONObject record) {
		if (record == null) {
			return null;
		}
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = record.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, optString(record, key, ""));
		}
		return map;
	}

	private static JSONObject parse(String json) {
		try {
			return StringUtils.isEmpty(json) ? null : new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
