/*
 * Stand-in for the NetEase IM SDK (see NIMClient): this account was put out of a room.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomKickOutEvent {

	private final String roomId;

	public ChatRoomKickOutEvent(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}
}
