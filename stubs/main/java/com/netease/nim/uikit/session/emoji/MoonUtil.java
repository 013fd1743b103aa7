/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): shows a message's text. There is no emoji art
 * here, so emoji tags show as typed.
 */
package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.widget.TextView;

public class MoonUtil {

	public static void identifyFaceExpressionAndTags(Context context, TextView textView, String value, int align, float scale) {
		textView.setText(value);
	}
}
