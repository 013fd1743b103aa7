/*
 * Callback for a list item tap, carrying the owning view, the position and the item's data.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * @Description 列表项单击
 */
public interface ItemClickListener {
	void onItemClick(View ownerView, int position, Object data);
}
