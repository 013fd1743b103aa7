/*
 * Callback asked to delete the item at a list position, given a Context.
 */
package com.valberix.mobile.android.common.listener;

import android.content.Context;

public interface ContextPositionListener {
	void deleteItem(Context context, int position);
}
