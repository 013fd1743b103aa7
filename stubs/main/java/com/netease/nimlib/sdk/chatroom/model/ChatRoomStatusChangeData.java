/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the connection of a chat room changed state.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

public class ChatRoomStatusChangeData {

	public StatusCode status;
	public String roomId;
}
