package com.valberix.mobile.android.aframe.widget.translateTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A line of text that rolls through a list: start() shows the first line, then the next every few
 * seconds, round and round.
 */
public class AutoTextView extends TextView {

	private static final long ROLL_MILLIS = 3000;
	private ArrayList<String> list;
	private int index;
	private final Runnable roll = new Runnable() {
		@Override
		public void run() {
			if (list != null && !list.isEmpty()) {
				setText(list.get(index++ % list.size()));
				postDelayed(this, ROLL_MILLIS);
			}
		}
	};

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setList(ArrayList<String> list) {
		this.list = list;
		index = 0;
	}

	public void start() {
		removeCallbacks(roll);
		roll.run();
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(roll);
		super.onDetachedFromWindow();
	}
}
