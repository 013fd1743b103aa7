/*
 * Callback that receives two int values in a single call.
 */
package com.valberix.mobile.android.common.listener;

public interface IntPairCallback {
	void callback(int value1, int value2);
}
