package com.valberix.mobile.android.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.common.listener.ActionCallback;

import live.yizijob.mobile.android.R;

/**
 * The app's common dialogs.
 */
public class DialogUtils {

	/** A waiting dialog with a message. */
	public static Dialog createLoadingDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	/**
	 * Shows a question with two buttons; an empty text leaves its button out and a colour of 0
	 * keeps the button's own. The positive button calls back with true, the negative one with false
	 * (onCancel, when given, hears the negative button instead).
	 */
	public static Dialog showDialog(Activity activity, String title, String message, String positiveText, int positiveColor,
			String negativeText, int negativeColor, final ActionCallback callback, final ActionCallback onCancel) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(activity).builder();
		if (title != null && title.length() > 0) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if (positiveText != null && positiveText.length() > 0) {
			builder.setPositiveButton(positiveText, answer(callback, true));
		}
		if (negativeText != null && negativeText.length() > 0) {
			builder.setNegativeButton(negativeText, answer(onCancel != null ? onCancel : callback, false));
		}
		builder.show();
		Dialog dialog = builder.getDialog();
		color(dialog, R.id.btn_pos, positiveColor);
		color(dialog, R.id.btn_alert_neg, negativeColor);
		return dialog;
	}

	private static View.OnClickListener answer(final ActionCallback callback, final boolean yes) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.actCallback(yes, null);
				}
			}
		};
	}

	private static void color(Dialog dialog, int id, int color) {
		if (color != 0) {
			((TextView) dialog.findViewById(id)).setTextColor(color);
		}
	}
}
