/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a request under way; its answer goes to the
 * callback.
 */
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

	void setCallback(RequestCallback<T> callback);
}
