/*
 * Callback run when a search is triggered from a view.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface SearchListener {
	void actSearch(View v);
}
