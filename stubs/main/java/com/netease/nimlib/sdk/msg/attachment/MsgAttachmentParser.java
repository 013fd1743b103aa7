/*
 * Stand-in for the NetEase IM SDK (see NIMClient): turns the text of the app's own attachments
 * back into attachments, where messages are read.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {

	MsgAttachment parse(String attach);
}
