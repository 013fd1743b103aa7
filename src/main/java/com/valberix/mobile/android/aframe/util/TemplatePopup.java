package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A guide over a screen, each guide shown once on the device: its layout placed at the anchor's
 * left and at the top given. A tap closes it and hands on to the callback (onReady), which shows
 * the next guide; a guide seen before hands on at once.
 */
public class TemplatePopup {

	public interface TemplatePopupCallback {
		void onReady();
	}

	private static TemplatePopupCallback callback;

	/** The callback of the guide shown next; it is called once. */
	public void setCallback(TemplatePopupCallback templateCallback) {
		callback = templateCallback;
	}

	public static void show(Activity activity, int id, View anchor, int left, int top, int width, int height, int layoutId) {
		String key = "template_" + id;
		if (!StringUtils.isEmpty(PrefsUtils.getString(activity, key, ""))) {
			ready();
			return;
		}
		PrefsUtils.putString(activity, key, "1");
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		View view = LayoutInflater.from(activity).inflate(layoutId, null);
		view.setPadding(left, top, 0, 0);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ready();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	private static void ready() {
		TemplatePopupCallback next = callback;
		callback = null;
		if (next != null) {
			next.onReady();
		}
	}
}
