/*
 * Stand-in for xUtils' RequestParams (xUtils is not served as a jar): the body of an upload, its
 * text fields and files in the order they were added. Only the members the app calls.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}

	/** The fields: a String or a File each. */
	public Map<String, Object> getBodyParams() {
		return bodyParams;
	}
}
