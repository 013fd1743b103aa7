/*
 * A dialog without a title, built entirely in its constructor: the layout's image and text are
 * filled from the arguments, and the caller only has to show it.
 */
package com.valberix.mobile.android.common.widget.hint;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

/**
 * A short notice with a picture; a tap outside closes it.
 */
public class HintDialog extends Dialog {

	public HintDialog(Context context, String message, int imageRes) {
		super(context);
		// Must come before setContentView, as window features can't be requested afterwards.
		requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_hint_dialog);
		((ImageView) findViewById(R.id.iv_hint_image)).setImageResource(imageRes);
		((TextView) findViewById(R.id.tv_hint_msg)).setText(message);
		setCanceledOnTouchOutside(true);
	}
}
