/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the kinds of a chat room's notice.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
	ChatRoomMemberIn, ChatRoomMemberExit
}
