/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a request to enter a chat room, with the
 * extension the other members see.
 */
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class EnterChatRoomData {

	private final String roomId;
	private Map<String, Object> extension;

	public EnterChatRoomData(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setExtension(Map<String, Object> extension) {
		this.extension = extension;
	}

	public Map<String, Object> getExtension() {
		return extension;
	}
}
