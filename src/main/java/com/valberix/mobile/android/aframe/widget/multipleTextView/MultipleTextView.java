/*
 * Shows tappable text tags in wrapped rows. setTextViews builds one styled TextView per string.
 * onMeasure places each tag left to right, starts a new row when the next one would pass the
 * width, and stores each position in the child's tag. onLayout reads those positions back. Each
 * tag looks up the listener when tapped, so the listener may be set before or after the tags.
 */
package com.valberix.mobile.android.aframe.widget.multipleTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A set of text tags laid out in rows, left to right; a tap on a tag reports its index.
 */
public class MultipleTextView extends ViewGroup {

	/** A tap on the tag at position. */
	public interface MultipleTextViewItemClickListener {
		void onMultipleTVItemClick(View view, int position);
	}

	private MultipleTextViewItemClickListener listener;
	private final int gap;

	public MultipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8dp in pixels, used between tags, between rows and as tag padding.
		gap = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnMultipleTVItemClickListener(MultipleTextViewItemClickListener listener) {
		this.listener = listener;
	}

	public void setTextViews(ArrayList<String> texts) {
		removeAllViews();
		for (int i = 0; i < texts.size(); i++) {
			// A final copy per pass, so each tag reports its own index.
			final int position = i;
			TextView tag = new TextView(getContext());
			tag.setText(texts.get(i));
			tag.setTextColor(0xFF1F7A4D);
			tag.setBackgroundColor(0xFFE3F2EA);
			tag.setPadding(gap, gap / 2, gap, gap / 2);
			tag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onMultipleTVItemClick(v, position);
					}
				}
			});
			addView(tag);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
			// x > 0 keeps the first tag of a row in place even when it fills the width.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + gap;
				rowHeight = 0;
			}
			// Replaces any tag already set on the child; onLayout casts it back to int[].
			child.setTag(new int[] {x, y});
			x += child.getMeasuredWidth() + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The last row's top plus its height: two rows 40px high with a 12px gap give 92, and no
		// tags give 0.
		setMeasuredDimension(width, y + rowHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int[] at = (int[]) child.getTag();
			child.layout(at[0], at[1], at[0] + child.getMeasuredWidth(), at[1] + child.getMeasuredHeight());
		}
	}
}
