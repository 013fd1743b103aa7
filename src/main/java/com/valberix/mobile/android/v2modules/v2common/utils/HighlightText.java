package com.valberix.mobile.android.v2modules.v2common.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * A text shown in a colour of its own, such as a list row's title marked as read.
 */
public class HighlightText extends SpannableStringBuilder {

	private int color = Color.BLACK;

	public void setColor(String color) {
		this.color = Color.parseColor(color);
		paint();
	}

	public void setText(String text) {
		replace(0, length(), text == null ? "" : text);
		paint();
	}

	private void paint() {
		for (ForegroundColorSpan span : getSpans(0, length(), ForegroundColorSpan.class)) {
			removeSpan(span);
		}
		setSpan(new ForegroundColorSpan(color), 0, length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}
}
