/*
 * Stand-in for the NetEase IM SDK (see NIMClient): how a call ended.
 */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
	Success, Missed, Rejected
}
