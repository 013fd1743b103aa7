/*
 * Shows an untitled dialog that back and outside taps cannot dismiss, so its OK button is the only
 * way out. The button dismisses the dialog and then calls the finish listener with true and null.
 * setInfo and setOnFinishListener return the dialog, so they can be chained before show.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.util.BitmapFileUtils;
import com.valberix.mobile.android.common.listener.ActionCallback;

import live.yizijob.mobile.android.R;

/**
 * The summary of a cast that ended: the creator's avatar and name and how many watched; its
 * button tells the finish listener.
 */
public class CastFinishDialog extends Dialog {

	private ActionCallback finishListener;

	public CastFinishDialog(Activity activity, View parent) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cast_finish_dialog);
		setCancelable(false);
		findViewById(R.id.btn_finish_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The listener is optional; without one the button only dismisses.
				if (finishListener != null) {
					finishListener.actCallback(true, null);
				}
			}
		});
	}

	/**
	 * castCount is shown as given, followed by a watched-count suffix. The views come from the
	 * layout set in the constructor, so this works before show.
	 */
	public CastFinishDialog setInfo(String headImage, String userName, String castCount) {
		BitmapFileUtils.loadImage((ImageView) findViewById(R.id.iv_finish_head), headImage, R.drawable.default_headpic);
		((TextView) findViewById(R.id.tv_finish_name)).setText(userName);
		((TextView) findViewById(R.id.tv_finish_count)).setText(castCount + "人观看");
		return this;
	}

	public CastFinishDialog setOnFinishListener(ActionCallback listener) {
		finishListener = listener;
		return this;
	}
}
