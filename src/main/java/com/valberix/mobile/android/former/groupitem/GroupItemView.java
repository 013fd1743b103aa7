/*
 * Builds a clickable item made of an icon and a label, wires the given click listener to it, and
 * swaps the icon and text color while it is pressed. The touch listener returns false, so the view
 * still handles the touch itself and the click listener still fires.
 */
package com.valberix.mobile.android.former.groupitem;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

public class GroupItemView {

	private Context			context;

	public GroupItemView(Context context) {
		this.context = context;
	}

	/**
	 * normalIcon and pressedIcon are drawable resource ids, and text is a string resource id.
	 */
	public View createView(final int normalIcon, final int pressedIcon, int text, View.OnClickListener listener) {
		View view = View.inflate(context, R.layout.view_groupitem, null);
		final ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		final TextView label = (TextView) view.findViewById(R.id.tv_content);
		icon.setImageResource(normalIcon);
		label.setText(context.getString(text));
		label.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.white));
		view.setOnClickListener(listener);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// ACTION_UP and ACTION_CANCEL both restore the normal look, so a cancelled gesture
				// does not leave the pressed look on screen. Other actions, such as moves, leave
				// the look as it is.
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					icon.setImageResource(pressedIcon);
					label.setTextColor(context.getResources().getColor(R.color.green_home_fragment_text));
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					icon.setImageResource(normalIcon);
					label.setTextColor(context.getResources().getColor(com.netease.nim.uikit.R.color.white));
					break;
				}
				return false;
			}
		});
		return view;
	}
}
