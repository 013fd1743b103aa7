package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup over a cast room that lists texts to tap; a tap closes it and goes to onItemClick. With
 * no items it tells that its data loads. It shows at the gravity given, moved by x and y.
 */
public class ListPopup extends Dialog {

	protected final Fragment fragment;
	private final LinearLayout content;

	public ListPopup(Fragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);
		setContentView(content);
	}

	/** The texts to list; none by default. */
	protected List<String> getItems() {
		return new ArrayList<String>();
	}

	protected void onItemClick(int position) {
	}

	/** Lays out the items. */
	public void build() {
		content.removeAllViews();
		List<String> items = getItems();
		if (items.isEmpty()) {
			addText("加载中...");
		}
		for (int i = 0; i < items.size(); i++) {
			final int position = i;
			addText(items.get(i)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					onItemClick(position);
				}
			});
		}
	}

	private TextView addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		view.setTextSize(16);
		view.setPadding(40, 28, 40, 28);
		content.addView(view);
		return view;
	}

	public void setOutsideTouchable(boolean touchable) {
		setCanceledOnTouchOutside(touchable);
	}

	public void setFocusable(boolean focusable) {
		setCancelable(focusable);
	}

	public void setOnDismissListener(final PopupWindow.OnDismissListener listener) {
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDismiss();
			}
		});
	}

	public void show(int gravity) {
		show(gravity, 0, 0);
	}

	/** Shows the items as they are now. */
	public void show(int gravity, int x, int y) {
		build();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		params.x = x;
		params.y = y;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		show();
	}

	public void dismissPopup() {
		dismiss();
	}
}
