/*
 * Stand-in for Handmark's PullToRefresh library (not served as a jar): a view that holds a
 * scrolling view and, below it, a line that a pull up at the end (or a tap on that line) turns
 * into a refresh for the listener. Only the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Where a pull starts. */
	public enum Mode {
		PULL_FROM_END
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final TextView footer;
	private OnRefreshListener<T> listener;
	private CharSequence pullLabel = "上拉加载更多";
	private CharSequence releaseLabel = "松开加载";
	private CharSequence refreshingLabel = "加载中...";
	private float downY = -1;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 24, 0, 24);
		footer.setText(pullLabel);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** The views of the layout go into the scrolling view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		footer.setText(pullLabel);
	}

	public void setPullLabel(CharSequence label, Mode mode) {
		pullLabel = label;
		footer.setText(label);
	}

	public void setReleaseLabel(CharSequence label, Mode mode) {
		releaseLabel = label;
	}

	public void setRefreshingLabel(CharSequence label, Mode mode) {
		refreshingLabel = label;
	}

	public void setLoadingDrawable(Drawable drawable, Mode mode) {
		footer.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
	}

	/** The background of the line below the scrolling view. */
	@SuppressWarnings("deprecation")
	public void setFrameLayoutBack(Drawable drawable) {
		footer.setBackgroundDrawable(drawable);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean atEnd = !refreshableView.canScrollVertically(1);
		boolean pulled = downY >= 0 && downY - event.getY() > footer.getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && atEnd) {
			footer.setText(pulled ? releaseLabel : pullLabel);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			downY = -1;
			if (pulled && atEnd) {
				refresh();
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void refresh() {
		footer.setText(refreshingLabel);
		if (listener != null) {
			listener.onRefresh(this);
		}
	}
}
