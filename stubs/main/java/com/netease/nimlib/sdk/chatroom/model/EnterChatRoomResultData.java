/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the answer to entering a room: one's own member.
 */
package com.netease.nimlib.sdk.chatroom.model;

public class EnterChatRoomResultData {

	private final ChatRoomMember member;

	public EnterChatRoomResultData(ChatRoomMember member) {
		this.member = member;
	}

	public ChatRoomMember getMember() {
		return member;
	}
}
