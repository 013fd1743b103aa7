/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the kinds of call.
 */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
	AUDIO, VIDEO
}
