package com.valberix.mobile.android.common.widget.castview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The hearts of a cast: its label and the count of approvals that the room tells.
 */
public class CastHerartView extends TextView {

	private int total;
	private String label = "♥";

	public CastHerartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		show();
	}

	public int getTotalNumber() {
		return total;
	}

	public void updateApproveCount(int count) {
		total = count;
		show();
	}

	public void setTotalApproveText(String text) {
		label = text;
		show();
	}

	private void show() {
		setText(label + " " + total);
	}
}
