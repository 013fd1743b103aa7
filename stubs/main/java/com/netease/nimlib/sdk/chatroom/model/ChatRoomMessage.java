/*
 * Stand-in for the NetEase IM SDK (see NIMClient): a message of a chat room; the sender's
 * extension travels with it.
 */
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Takes its id and time from this device when built, and always reports success as its status,
 * whereas the SDK's status follows the send.
 */
public class ChatRoomMessage implements IMMessage {

	private final String uuid = UUID.randomUUID().toString();
	private final long time = System.currentTimeMillis();
	private final String roomId;
	private final String fromAccount;
	private final String content;
	private final MsgAttachment attachment;
	private Map<String, Object> remoteExtension;

	public ChatRoomMessage(String roomId, String fromAccount, String content, MsgAttachment attachment) {
		this.roomId = roomId;
		this.fromAccount = fromAccount;
		this.content = content;
		this.attachment = attachment;
	}

	public void setRemoteExtension(Map<String, Object> remoteExtension) {
		this.remoteExtension = remoteExtension;
	}

	public Map<String, Object> getRemoteExtension() {
		return remoteExtension;
	}

	public String getUuid() {
		return uuid;
	}

	public String getSessionId() {
		return roomId;
	}

	public SessionTypeEnum getSessionType() {
		return SessionTypeEnum.ChatRoom;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	public MsgStatusEnum getStatus() {
		return MsgStatusEnum.success;
	}

	public MsgAttachment getAttachment() {
		return attachment;
	}
}
