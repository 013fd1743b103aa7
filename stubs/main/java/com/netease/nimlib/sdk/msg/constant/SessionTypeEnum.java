/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the kinds of chat.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
	Team, ChatRoom
}
