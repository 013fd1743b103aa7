package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * A cancel was tapped.
 */
public interface CancelActionListener {
	void actCancel(View view);
}
