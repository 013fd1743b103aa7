/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the states of the IM connection.
 */
package com.netease.nimlib.sdk;

public enum StatusCode {
	UNLOGIN, CONNECTING, LOGINING, LOGINED, NET_BROKEN;

	/** True for a state the SDK does not log in again from by itself; none of these. */
	public boolean wontAutoLogin() {
		return false;
	}
}
