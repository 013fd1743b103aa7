package com.valberix.mobile.android.aframe.widget.resizelinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The main layout of a screen whose window resizes when the keyboard shows (the cast room).
 */
public class ResizeLinearLayout extends LinearLayout {

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
