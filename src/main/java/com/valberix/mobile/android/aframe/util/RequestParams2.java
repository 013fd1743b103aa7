package com.valberix.mobile.android.aframe.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a request's form body: toString() gives "k1=v1&k2=v2", URL-encoded in UTF-8. A null value
 * is sent as an empty one.
 */
public class RequestParams2 {

	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	public static RequestParams2 create() {
		return new RequestParams2();
	}

	public RequestParams2 put(String key, Object value) {
		params.put(key, value);
		return this;
	}

	/** The logged-in user: its id and token. */
	public RequestParams2 addCommon(String userId, String token) {
		return put("userId", userId).put("token", token);
	}

	public RequestParams2 addParams(Map<String, ?> more) {
		if (more != null) {
			params.putAll(more);
		}
		return this;
	}

	@Override
	public String toString() {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(encode(e.getKey())).append('=').append(encode(e.getValue() == null ? "" : String.valueOf(e.getValue())));
		}
		return body.toString();
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text == null ? "" : text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
