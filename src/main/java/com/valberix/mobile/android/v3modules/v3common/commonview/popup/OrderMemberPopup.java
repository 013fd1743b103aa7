package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.support.v4.app.Fragment;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The orders of a cast room's viewers: by the time they came (CAST_ORDER_TIME) or by their match
 * with the creator (pert, under the match text). The one picked is getOrder once it closes.
 */
public class OrderMemberPopup extends ListPopup {

	private static final String[] ORDERS = {"CAST_ORDER_TIME", "pert"};
	private String order = ORDERS[0];
	private String matchText;
	private int width;
	private int height;

	public OrderMemberPopup(Fragment fragment) {
		super(fragment);
	}

	public void setSize(int popupWidth, int popupHeight) {
		width = popupWidth;
		height = popupHeight;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOrder() {
		return order;
	}

	public void setMatchText(String text) {
		matchText = text;
	}

	@Override
	protected List<String> getItems() {
		return Arrays.asList(mark(0, "按进入时间"), mark(1, matchText.trim()));
	}

	private String mark(int index, String text) {
		return (ORDERS[index].equals(order) ? "✓ " : "") + text;
	}

	@Override
	protected void onItemClick(int position) {
		order = ORDERS[position];
	}

	/** Shows the orders by the anchor, at its left and below it. */
	public void showAt(View anchor, int gravity, int x, int y) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		show(gravity | android.view.Gravity.TOP, location[0] + x, location[1] + anchor.getHeight() + y);
		getWindow().setLayout(width, height);
	}
}
