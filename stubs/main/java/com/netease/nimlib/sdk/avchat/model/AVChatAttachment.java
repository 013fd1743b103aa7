/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the record of a call, written into the chat
 * when the call ends.
 */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class AVChatAttachment implements MsgAttachment {

	private final AVChatType type;
	private final AVChatRecordState state;
	private final int duration;

	public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration) {
		this.type = type;
		this.state = state;
		this.duration = duration;
	}

	public AVChatType getType() {
		return type;
	}

	public AVChatRecordState getState() {
		return state;
	}

	/** Seconds. */
	public int getDuration() {
		return duration;
	}

	@Override
	public String toJson(boolean send) {
		return "{\"type\":\"" + type + "\",\"state\":\"" + state + "\",\"duration\":" + duration + "}";
	}
}
