package com.valberix.mobile.android.aframe.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast; an empty message shows nothing.
 */
public class ToastUtils {

	public static void show(Context context, String msg, int duration) {
		if (context != null && msg != null && msg.length() > 0) {
			Toast.makeText(context, msg, duration).show();
		}
	}
}
