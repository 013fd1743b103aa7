/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a message of a chat.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface IMMessage {

	String getUuid();

	/** The chat: a group id for a group's chat. */
	String getSessionId();

	SessionTypeEnum getSessionType();

	String getFromAccount();

	/** The text; for a message with an attachment, the words that stand for it. */
	String getContent();

	long getTime();

	MsgStatusEnum getStatus();

	/** null for a plain text message. */
	MsgAttachment getAttachment();
}
