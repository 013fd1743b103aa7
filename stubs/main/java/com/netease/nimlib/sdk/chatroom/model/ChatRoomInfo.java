/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a chat room.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomInfo {

	private final String roomId;
	private final String creator;

	public ChatRoomInfo(String roomId, String creator) {
		this.roomId = roomId;
		this.creator = creator;
	}

	public String getRoomId() {
		return roomId;
	}

	/** The creator's IM account. */
	public String getCreator() {
		return creator;
	}
}
