/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the members a query asks for: guests, or the
 * room's fixed members (creator, admins, members) online.
 */
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
	GUEST, ONLINE_NORMAL
}
