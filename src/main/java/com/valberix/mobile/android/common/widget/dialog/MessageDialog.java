/*
 * Builder collects the message and the contact text. Each call to create() builds a new dialog
 * without a title from the layout. The dialog is returned unshown, so the caller must call show().
 */
package com.valberix.mobile.android.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

/**
 * A message with a contact line and a button that closes it.
 */
public class MessageDialog {

	public static class Builder {
		private final Activity activity;
		private String message;
		/**
		 * Text put on the contact line; if it is never set, that line stays empty.
		 */
		private String qq;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setQq(String qq) {
			this.qq = qq;
			return this;
		}

		public Dialog create() {
			final Dialog dialog = new Dialog(activity);
			// Requested before setContentView, which Android requires.
			dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.common_message_dialog);
			((TextView) dialog.findViewById(R.id.tv_message_msg)).setText(message);
			((TextView) dialog.findViewById(R.id.tv_message_qq)).setText(qq);
			dialog.findViewById(R.id.btn_message_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The only button just dismisses the dialog; no listener is told.
					dialog.dismiss();
				}
			});
			return dialog;
		}
	}
}
