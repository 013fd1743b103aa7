/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the messages kept on this device.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {

	/** The parser of the app's own attachments. */
	void registerCustomAttachmentParser(MsgAttachmentParser parser);

	/** The messages of the logged-in user's chats whose text holds the keyword, oldest first. */
	List<IMMessage> searchMessages(String keyword);

	/** The last message of each of the logged-in user's chats, the latest chat first. */
	List<IMMessage> queryLastMessages();
}
