/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): a user's avatar. The IM users here have no
 * avatar pictures, so every user shows the default one.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.nim.uikit.R;

public class HeadImageView extends ImageView {

	public HeadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadBuddyAvatar(String account) {
		setImageResource(R.drawable.default_headpic);
	}
}
