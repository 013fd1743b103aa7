/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): tells when the data of the login is in step.
 * There is no server to sync with here, so it always is.
 */
package com.netease.nim.uikit;

import com.netease.nimlib.sdk.Observer;

public class LoginSyncDataStatusObserver {

	private static final LoginSyncDataStatusObserver INSTANCE = new LoginSyncDataStatusObserver();

	public static LoginSyncDataStatusObserver getInstance() {
		return INSTANCE;
	}

	/** True: the data is in step already, and the observer is not called. */
	public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
		return true;
	}
}
