/*
 * Stand-in for the NetEase IM SDK (see NIMClient): what a message carries beside its text (a call
 * record, or the app's own kinds, such as a sticker).
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {

	/** The attachment as the text that travels with the message. */
	String toJson(boolean send);
}
