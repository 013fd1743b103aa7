/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a listener of events the SDK sends.
 */
package com.netease.nimlib.sdk;

public interface Observer<T> {

	void onEvent(T event);
}
