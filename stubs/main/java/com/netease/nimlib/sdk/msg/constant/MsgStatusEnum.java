/*
 * Stand-in for the NetEase IM SDK (see NIMClient): how a message's sending ended.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
	success, fail
}
