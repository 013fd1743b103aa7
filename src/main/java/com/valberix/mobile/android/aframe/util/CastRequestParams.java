package com.valberix.mobile.android.aframe.util;

import java.util.HashMap;

/**
 * A request's parameters gathered by a screen and handed to a model, which adds them to its
 * request body (RequestParams2.addParams).
 */
public class CastRequestParams extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;
}
