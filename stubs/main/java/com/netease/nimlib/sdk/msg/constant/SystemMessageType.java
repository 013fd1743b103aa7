/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the kinds of system message.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
	AddFriend
}
