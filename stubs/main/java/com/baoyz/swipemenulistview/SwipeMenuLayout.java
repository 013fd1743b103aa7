/*
 * Stand-in for the SwipeMenuListView library's row (com.baoyz.swipemenulistview, not served as a
 * jar): a list row that a swipe to the left opens on a menu button, and a swipe to the right or a
 * tap closes again. A tap on the closed row clicks the list item as usual.
 */
package com.baoyz.swipemenulistview;

import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends FrameLayout {

	private final View contentView;
	private final TextView menuView;
	private final int touchSlop;
	private float downX;
	private boolean swiped;
	private boolean clickItem;

	public SwipeMenuLayout(View contentView, String menuText) {
		super(contentView.getContext());
		this.contentView = contentView;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		menuView = new TextView(getContext());
		menuView.setText(menuText);
		menuView.setTextColor(Color.WHITE);
		menuView.setBackgroundColor(Color.rgb(0xD3, 0x2F, 0x2F));
		menuView.setGravity(Gravity.CENTER);
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		menuView.setPadding(padding, 0, padding, 0);
		addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		menuView.setVisibility(GONE);
	}

	public View getContentView() {
		return contentView;
	}

	/** True when the last tap on the row only closed its open menu. */
	public boolean isClickItem() {
		return clickItem;
	}

	public boolean isOpen() {
		return menuView.getVisibility() == VISIBLE;
	}

	public void openMenu() {
		menuView.setVisibility(VISIBLE);
	}

	public void closeMenu() {
		menuView.setVisibility(GONE);
	}

	public void setOnMenuClickListener(final OnClickListener listener) {
		menuView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
				listener.onClick(v);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (isOpen() && event.getX() >= menuView.getLeft() && super.dispatchTouchEvent(event)) {
			return true;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			swiped = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				swiped = true;
				if (dx < 0) {
					openMenu();
				} else {
					closeMenu();
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!swiped) {
				clickItem = isOpen();
				closeMenu();
				if (getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) getParent();
					int position = list.getPositionForView(this);
					list.performItemClick(this, position, list.getItemIdAtPosition(position));
				}
			}
			return true;
		default:
			return true;
		}
	}
}
