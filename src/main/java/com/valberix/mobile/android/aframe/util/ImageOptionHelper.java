package com.valberix.mobile.android.aframe.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valberix.mobile.android.common.listener.BooleanCheckListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the screens' pictures, times and keyboard.
 */
public class ImageOptionHelper {

	private static final long HOUR_MILLIS = 3600000L;

	/**
	 * The time left from the server's now until the end, as "{days}天{hours}小时结束"; 0 days 0 hours
	 * once it has passed, and "" when either time is no "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getRemainingTime(String endTime, String serverNow) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			long hours = Math.max(0, format.parse(endTime).getTime() - format.parse(serverNow).getTime()) / HOUR_MILLIS;
			return hours / 24 + "天" + hours % 24 + "小时结束";
		} catch (ParseException | NullPointerException e) {
			return "";
		}
	}

	/**
	 * Tells the listener each time the soft keyboard shows (true) or hides (false): while it shows,
	 * the window's visible part is more than a quarter shorter than the screen.
	 */
	public static void setKeyboardListener(Activity activity, final BooleanCheckListener listener) {
		final View root = activity.getWindow().getDecorView();
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean shown;

			@Override
			public void onGlobalLayout() {
				Rect visible = new Rect();
				root.getWindowVisibleDisplayFrame(visible);
				boolean keyboard = root.getHeight() - visible.bottom > root.getHeight() / 4;
				if (keyboard != shown) {
					shown = keyboard;
					listener.validate(keyboard);
				}
			}
		});
	}
}
