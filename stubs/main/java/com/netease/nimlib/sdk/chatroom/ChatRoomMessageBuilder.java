/*
 * Stand-in for the NetEase IM SDK (see NIMClient): makes the messages of a chat room.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;

public class ChatRoomMessageBuilder {

	/** A text message from the account logged in on this device. */
	public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
		return new ChatRoomMessage(roomId, MsgServiceStandIn.account(), text, null);
	}
}
