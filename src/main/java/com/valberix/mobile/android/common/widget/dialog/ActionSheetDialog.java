/*
 * Builds a bottom sheet in fluent steps. builder() must run first, because it creates the dialog
 * and finds the item container that every other method uses. Each addSheetItem call inflates one
 * row and fixes that row's number when it is added, so rows are numbered in the order of the
 * calls. Tapping a row dismisses the dialog before its listener runs. The cancel button cancels
 * the dialog instead, so only the listener given to setOnCancelListener hears it.
 */
package com.valberix.mobile.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

/**
 * A sheet of choices at the bottom of the screen, with a cancel button. A choice closes the sheet
 * and tells its listener its number, counted from 1.
 */
public class ActionSheetDialog {

	/** The colour of a choice's text. */
	public enum ActionSheetStyle {
		/**
		 * Full-alpha ARGB values, passed straight to setTextColor.
		 */
		Blue(0xFF037BFF), Red(0xFFFD4A2E);

		private final int color;

		ActionSheetStyle(int color) {
			this.color = color;
		}
	}

	/** A choice was picked. */
	public interface ActionSheetListener {
		void onClick(int which);
	}

	private final Context context;
	private Dialog dialog;
	private LinearLayout items;

	public ActionSheetDialog(Context context) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		dialog = new Dialog(context);
		// Requested before setContentView, since a window feature can't be requested once content
		// is set.
		dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.common_action_sheet);
		// Anchors the window at the bottom and stretches it across the screen width, while its
		// height follows the items.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		items = (LinearLayout) dialog.findViewById(R.id.ll_sheet_items);
		dialog.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel(), unlike the items' dismiss(), reaches the listener set through
				// setOnCancelListener.
				dialog.cancel();
			}
		});
		return this;
	}

	public ActionSheetDialog setTitle(String title) {
		// The title view is shown only by this call; a sheet without a title keeps the visibility
		// the layout gives that view.
		TextView view = (TextView) dialog.findViewById(R.id.tv_sheet_title);
		view.setText(title);
		view.setVisibility(View.VISIBLE);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, ActionSheetStyle style, final ActionSheetListener listener) {
		// The number counts the rows already added plus one: with two rows present, the new row
		// gets 3. It is captured now, so it stays fixed for this row.
		final int which = items.getChildCount() + 1;
		TextView item = (TextView) View.inflate(context, R.layout.common_action_sheet_item, null);
		item.setText(text);
		// A null style falls back to Blue.
		item.setTextColor((style == null ? ActionSheetStyle.Blue : style).color);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed before the listener runs; dismiss does not trigger the cancel
				// listener.
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(which);
				}
			}
		});
		items.addView(item);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
