/*
 * A fluent alert. builder() creates the dialog from its layout and must run before any setter,
 * show or dismiss. Each setter goes through setText, which fills a view by id and makes it
 * visible, so parts that are never set keep the layout's own visibility. Only the two button ids
 * also get a click handler.
 */
package com.valberix.mobile.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

/**
 * A dialog with a title, a message and up to two buttons. A button closes the dialog, then tells
 * its listener, with the button's view.
 */
public class AlertDialogBuilder {

	private final Context context;
	private Dialog dialog;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	/** Builds the dialog; the setters below fill it. */
	public AlertDialogBuilder builder() {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.common_alert_dialog);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		return setText(R.id.tv_alert_title, title, null);
	}

	public AlertDialogBuilder setMessage(String message) {
		return setText(R.id.tv_alert_msg, message, null);
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		return setText(R.id.btn_pos, text, listener);
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		return setText(R.id.btn_alert_neg, text, listener);
	}

	/**
	 * The id decides the role. For the positive and negative button ids, the handler dismisses the
	 * dialog first and then passes the tapped view to the listener, which may be null. Title and
	 * message get no handler.
	 */
	private AlertDialogBuilder setText(int id, String text, final View.OnClickListener listener) {
		TextView view = (TextView) dialog.findViewById(id);
		view.setText(text);
		view.setVisibility(View.VISIBLE);
		if (id == R.id.btn_pos || id == R.id.btn_alert_neg) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onClick(v);
					}
				}
			});
		}
		return this;
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Gives callers the underlying Dialog, for example to recolour the buttons after show().
	 */
	public Dialog getDialog() {
		return dialog;
	}
}
