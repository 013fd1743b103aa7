package com.valberix.mobile.android.former.bridge;

import android.app.Activity;

/**
 * The Java object that a page's scripts reach under the name "androidIterface", for the activity
 * that shows the page.
 */
public class JsBridge {

	protected final Activity activity;

	public JsBridge(Activity activity) {
		this.activity = activity;
	}
}
