/*
 * Callback with no arguments and no result, used as a plain notification.
 */
package com.valberix.mobile.android.common.listener;

public interface SimpleCallback {
	void callBack();
}
