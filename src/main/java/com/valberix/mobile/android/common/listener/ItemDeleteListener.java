/*
 * Callback asked to delete the list item at a given position.
 */
package com.valberix.mobile.android.common.listener;

public interface ItemDeleteListener {

	void actDelete(int position);
	
}
