/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): what a chat's parts ask of the screen that
 * holds them.
 */
package com.netease.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

	/** Sends a message that the input panel made; false if it was not sent. */
	boolean sendMessage(IMMessage message);

	void onInputPanelExpand();

	void shouldCollapseInputPanel();

	boolean isLongClickEnabled();
}
