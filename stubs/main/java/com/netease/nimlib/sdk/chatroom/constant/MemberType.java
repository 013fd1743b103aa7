/*
 * Stand-in for the NetEase IM SDK (see NIMClient): what a member is in a chat room; LIMITED is a
 * blacklisted one.
 */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
	LIMITED(-2), GUEST(-1), NORMAL(0), CREATOR(1), ADMIN(2);

	private final int value;

	MemberType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
