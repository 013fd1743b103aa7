/*
 * Stand-in for the NetEase IM SDK (see NIMClient): audio and video calls, a device and a service
 * that can't be had here. A call to a free line is answered at once and lasts until it is hung up;
 * no picture or sound goes anywhere. One call at a time.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatManager {

	/** The answer to a call while another call is on. */
	public static final int CODE_BUSY = 9103;
	private static final AVChatManager INSTANCE = new AVChatManager();
	private String peer;

	public static AVChatManager getInstance() {
		return INSTANCE;
	}

	public synchronized void call(String account, AVChatType type, RequestCallback<Void> callback) {
		if (peer != null) {
			callback.onFailed(CODE_BUSY);
			return;
		}
		peer = account;
		callback.onSuccess(null);
	}

	/** Ends the call; callback may be null. */
	public synchronized void hangUp(RequestCallback<Void> callback) {
		peer = null;
		if (callback != null) {
			callback.onSuccess(null);
		}
	}
}
