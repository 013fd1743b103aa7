/*
 * Holds, in one process-wide instance, the chat-room state that cast screens share: a per-room
 * table of members keyed by account, the member-change listeners and one message callback. Room
 * messages arrive through the incoming observer once CastChatManager.init registers it. incoming
 * splits each batch in two. Notification attachments go to notice, which looks up the targeted
 * members and calls onMemberIn or onMemberOut. Plain messages reach the message callback as one
 * list. leaveRoom exits a room through the SDK and drops its member table.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.service;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.valberix.mobile.android.common.listener.ActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cast rooms this device is in: its own member in each room, the listeners of viewers coming
 * and going, and the one that hears the rooms' messages (a List of ChatRoomMessage). The rooms'
 * messages come in through incoming, which CastChatManager registers.
 */
public class CastChatService {

	public interface CastChatListener {
		void onMemberIn(ChatRoomMember member);

		void onMemberOut(ChatRoomMember member);
	}

	private static final CastChatService INSTANCE = new CastChatService();
	/**
	 * Maps room id to a map of account to member. addMember creates a room's inner map on first
	 * use, and adding the same account twice replaces the earlier member.
	 */
	private final Map<String, Map<String, ChatRoomMember>> members = new HashMap<String, Map<String, ChatRoomMember>>();
	private final List<CastChatListener> listeners = new ArrayList<CastChatListener>();
	private ActionCallback messageCallback;

	/**
	 * Package-private so that CastChatManager registers and unregisters this exact observer
	 * instance.
	 */
	final Observer<List<ChatRoomMessage>> incoming = new Observer<List<ChatRoomMessage>>() {
		@Override
		public void onEvent(List<ChatRoomMessage> messages) {
			List<ChatRoomMessage> chat = new ArrayList<ChatRoomMessage>();
			for (ChatRoomMessage message : messages) {
				if (message.getAttachment() instanceof ChatRoomNotificationAttachment) {
					notice(message.getSessionId(), (ChatRoomNotificationAttachment) message.getAttachment());
				} else {
					chat.add(message);
				}
			}
			// A batch holding only notifications, or arriving with no callback set, delivers
			// nothing; otherwise the callback gets true and the chat-only list.
			if (!chat.isEmpty() && messageCallback != null) {
				messageCallback.actCallback(true, chat);
			}
		}
	};

	public static CastChatService getInstance() {
		return INSTANCE;
	}

	/** This device's member of the room with this account; null if none. */
	public ChatRoomMember getMember(String roomId, String account) {
		Map<String, ChatRoomMember> room = members.get(roomId);
		return room == null ? null : room.get(account);
	}

	public void addMember(ChatRoomMember member) {
		if (!members.containsKey(member.getRoomId())) {
			members.put(member.getRoomId(), new HashMap<String, ChatRoomMember>());
		}
		members.get(member.getRoomId()).put(member.getAccount(), member);
	}

	/** Leaves the room and forgets its members. */
	public void leaveRoom(String roomId) {
		NIMClient.getService(ChatRoomService.class).exitChatRoom(roomId);
		members.remove(roomId);
	}

	/**
	 * Removing first keeps a listener from being held twice; with register false the call only
	 * removes it.
	 */
	public void observeMemberChange(CastChatListener listener, boolean register) {
		listeners.remove(listener);
		if (register) {
			listeners.add(listener);
		}
	}

	public void setMessageCallback(ActionCallback callback) {
		messageCallback = callback;
	}

	private void notice(String roomId, final ChatRoomNotificationAttachment notice) {
		NIMClient.getService(ChatRoomService.class).fetchRoomMembersByIds(roomId, notice.getTargets())
				.setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
					@Override
					public void onResult(int code, List<ChatRoomMember> found, Throwable exception) {
						// A null lookup result counts as no members, so nobody is notified; the
						// result code is not read.
						for (ChatRoomMember member : found == null ? new ArrayList<ChatRoomMember>() : found) {
							// Iterates over a copy, so a listener may register or unregister
							// during the callback without a ConcurrentModificationException.
							for (CastChatListener listener : new ArrayList<CastChatListener>(listeners)) {
								// Every notification type other than ChatRoomMemberIn is reported
								// through onMemberOut.
								if (notice.getType() == NotificationType.ChatRoomMemberIn) {
									listener.onMemberIn(member);
								} else {
									listener.onMemberOut(member);
								}
							}
						}
					}
				});
	}
}
