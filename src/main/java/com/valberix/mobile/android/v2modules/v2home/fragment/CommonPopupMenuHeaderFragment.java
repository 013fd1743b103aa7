/*
 * Adds to the common head a right text button and an action-sheet menu. A subclass fills the menu
 * in initHeaderOnActivityCreated, which runs after the item list is cleared each time the activity
 * is created. showPopupMenue builds a fresh ActionSheetDialog from the current items, and a pick
 * reports the anchor, an index and the item text to the popup listener. Clicks on the right text
 * button go to the right click callback when one is set; every other click goes to the base head.
 */
package com.valberix.mobile.android.v2modules.v2home.fragment;

import android.os.Bundle;
import android.view.View;

import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.common.listener.ItemClickListener;
import com.valberix.mobile.android.common.listener.ViewClickListener;
import com.valberix.mobile.android.common.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * A head with a menu of choices: the subclass sets the head up in initHeaderOnActivityCreated and
 * adds the choices; showPopupMenue shows them, and a pick tells the popup listener its index and
 * text. The right text button calls the right click callback.
 */
public abstract class CommonPopupMenuHeaderFragment extends CommonHeadFragment {

	private final List<String> actionItems = new ArrayList<String>();
	private ViewClickListener rightClickCallback;
	private ItemClickListener popupItemClickListener;

	protected abstract void initHeaderOnActivityCreated();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Clearing first means that, when onActivityCreated runs again, the subclass's items are
		// not added twice.
		actionItems.clear();
		initHeaderOnActivityCreated();
	}

	@Override
	public void onClick(View v) {
		// With no callback set, a click on the right button falls through to the base head's
		// handling.
		if (v.getId() == R.id.right_text_btn && rightClickCallback != null) {
			rightClickCallback.onViewClick(v);
		} else {
			super.onClick(v);
		}
	}

	public void setTitleVisibility(int visibility) {
		setVisibility(R.id.tv_common_title, visibility);
	}

	public void setRightTextVisibility(int visibility) {
		setVisibility(R.id.right_text_btn, visibility);
	}

	public void setRightText(String text) {
		setText(R.id.right_text_btn, text);
	}

	public void setRightClickCallback(ViewClickListener callback) {
		rightClickCallback = callback;
	}

	public void setOnPopupItemClickListener(ItemClickListener listener) {
		popupItemClickListener = listener;
	}

	public void addActionItem(String item) {
		actionItems.add(item);
	}

	public void showPopupMenue(final View anchor) {
		// A new dialog is built on each call, so items added after one menu was shown appear in
		// the next.
		ActionSheetDialog menu = new ActionSheetDialog(mFrameActivity).builder();
		for (final String item : actionItems) {
			menu.addSheetItem(item, ActionSheetDialog.ActionSheetStyle.Blue, new ActionSheetDialog.ActionSheetListener() {
				@Override
				public void onClick(int which) {
					// Without a popup listener a pick does nothing.
					if (popupItemClickListener != null) {
						// The index passed on is which minus one; for example, a which of 1 is
						// reported as index 0.
						popupItemClickListener.onItemClick(anchor, which - 1, item);
					}
				}
			});
		}
		menu.show();
	}
}
