/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a member of a chat room, with the extension
 * the member entered with.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.util.Map;

/**
 * Holds one member's fields; the room service here creates these and changes memberType in place
 * on admin or blacklist marks.
 */
public class ChatRoomMember {

	private String roomId;
	private final String account;
	private final String nick;
	private final String avatar;
	private final Map<String, Object> extension;
	private MemberType memberType;

	public ChatRoomMember(String roomId, String account, String nick, String avatar, Map<String, Object> extension, MemberType memberType) {
		this.roomId = roomId;
		this.account = account;
		this.nick = nick;
		this.avatar = avatar;
		this.extension = extension;
		this.memberType = memberType;
	}

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getAccount() {
		return account;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public Map<String, Object> getExtension() {
		return extension;
	}

	public MemberType getMemberType() {
		return memberType;
	}

	public void setMemberType(MemberType memberType) {
		this.memberType = memberType;
	}
}
