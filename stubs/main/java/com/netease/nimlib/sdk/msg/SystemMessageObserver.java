/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the system messages (friend requests). There
 * are none here, so a listener hears nothing.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public interface SystemMessageObserver {

	void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register);
}
