/*
 * Single-method callback for a click on any View.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface ViewClickListener {
	/**
	 * 实现对View元素的单击操作
	 */
	void onViewClick(View v);
}
