package com.valberix.mobile.android.aframe.util;

import android.widget.TextView;

/**
 * Shows texts; a missing view or text is no error.
 */
public class TextUtil {

	public static void setText(TextView view, String text) {
		if (view != null) {
			view.setText(text == null ? "" : text);
		}
	}
}
