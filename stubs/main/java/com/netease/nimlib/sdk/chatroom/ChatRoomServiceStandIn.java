/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the chat rooms, in memory while the app runs.
 * The app's server opens a cast's room for its creator and closes it when the cast ends (openRoom,
 * closeRoom, the IM server's side). The account logged in on this device (MsgServiceStandIn)
 * enters and leaves; a message reaches the observers that the room's other members registered;
 * members coming and going are told in notice messages; a blacklisted member is put out and can't
 * come back; an admin or blacklist change sets the member's type. Observers are called on the
 * main thread; the answers to requests come at once.
 */
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps every chat room in static maps of this process: its members, who is online, and the
 * registered observers. The SDK keeps this state on its server instead. Each request checks and
 * changes that state under the INSTANCE lock, and messages and kick-outs reach matching observers
 * through the main looper. openRoom and closeRoom play the server's part, so a room must be opened
 * before anyone can enter it.
 */
public class ChatRoomServiceStandIn implements ChatRoomService, ChatRoomServiceObserver {

	public static final int CODE_CLOSED = 13002;
	public static final int CODE_BLACKLISTED = 13003;
	public static final int CODE_MUTED = 13004;
	public static final int CODE_NOT_ALLOWED = 403;

	private static class Room {
		final String creator;
		boolean open = true;
		final Map<String, ChatRoomMember> members = new LinkedHashMap<String, ChatRoomMember>();
		final Set<String> online = new LinkedHashSet<String>();

		Room(String creator) {
			this.creator = creator;
		}
	}

	/** An observer and the account that registered it. */
	private static class Listener {
		final Object observer;
		final String account;

		Listener(Object observer, String account) {
			this.observer = observer;
			this.account = account;
		}
	}

	/** The one service; requests and the server's side take turns on it. */
	public static final ChatRoomServiceStandIn INSTANCE = new ChatRoomServiceStandIn();
	private static final Map<String, Room> ROOMS = new LinkedHashMap<String, Room>();
	private static final List<Listener> MESSAGE_LISTENERS = new ArrayList<Listener>();
	private static final List<Listener> KICK_LISTENERS = new ArrayList<Listener>();

	/** Opens a cast's room afresh, with its creator's member, if the creator has an IM account (the IM server's side). */
	public static void openRoom(String roomId, String creator, String nick, String avatar, Map<String, Object> extension) {
		synchronized (INSTANCE) {
			Room room = new Room(creator);
			if (!creator.isEmpty()) {
				room.members.put(creator, new ChatRoomMember(roomId, creator, nick, avatar, extension, MemberType.CREATOR));
			}
			ROOMS.put(roomId, room);
		}
	}

	/** Closes a room: everyone in it is put out, and nobody can enter again. */
	public static void closeRoom(String roomId) {
		synchronized (INSTANCE) {
			Room room = ROOMS.get(roomId);
			if (room != null) {
				room.open = false;
				for (String account : new ArrayList<String>(room.online)) {
					kickOut(roomId, room, account);
				}
			}
		}
	}

	private static <T> InvocationFuture<T> answer(final int code, final T result) {
		return new InvocationFuture<T>() {
			@Override
			public void setCallback(RequestCallback<T> callback) {
				if (callback == null) {
					return;
				}
				// Every answer is given inside setCallback, on the caller's thread, whereas the
				// SDK answers only after its server replies. A null callback means the answer is
				// dropped.
				if (code == 200) {
					callback.onSuccess(result);
				} else {
					callback.onFailed(code);
				}
			}
		};
	}

	@Override
	public synchronized InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data) {
		Room room = ROOMS.get(data.getRoomId());
		String account = MsgServiceStandIn.account();
		if (room == null || !room.open || account == null) {
			return answer(CODE_CLOSED, null);
		}
		ChatRoomMember member = room.members.get(account);
		if (member != null && member.getMemberType() == MemberType.LIMITED) {
			return answer(CODE_BLACKLISTED, null);
		}
		if (member == null || member.getMemberType() == MemberType.GUEST) {
			member = new ChatRoomMember(data.getRoomId(), account, NimUserInfoCache.getInstance().getUserDisplayName(account), null,
					data.getExtension(), MemberType.GUEST);
			room.members.put(account, member);
		}
		room.online.add(account);
		notice(data.getRoomId(), room, account, NotificationType.ChatRoomMemberIn);
		return answer(200, new EnterChatRoomResultData(member));
	}

	@Override
	public synchronized void exitChatRoom(String roomId) {
		Room room = ROOMS.get(roomId);
		String account = MsgServiceStandIn.account();
		if (room != null && room.online.remove(account)) {
			notice(roomId, room, account, NotificationType.ChatRoomMemberExit);
		}
	}

	@Override
	public synchronized InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
		Room room = ROOMS.get(roomId);
		return room == null ? answer(CODE_CLOSED, (ChatRoomInfo) null) : answer(200, new ChatRoomInfo(roomId, room.creator));
	}

	@Override
	public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
		Room room = ROOMS.get(roomId);
		List<ChatRoomMember> found = new ArrayList<ChatRoomMember>();
		for (String account : room == null ? Collections.<String>emptySet() : room.online) {
			ChatRoomMember member = room.members.get(account);
			boolean guest = member.getMemberType() == MemberType.GUEST;
			if (found.size() < limit && guest == (type == MemberQueryType.GUEST)) {
				found.add(member);
			}
		}
		return answer(room == null ? CODE_CLOSED : 200, found);
	}

	@Override
	public synchronized InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
		Room room = ROOMS.get(roomId);
		List<ChatRoomMember> found = new ArrayList<ChatRoomMember>();
		for (String account : accounts) {
			if (room != null && room.members.containsKey(account)) {
				found.add(room.members.get(account));
			}
		}
		return answer(room == null ? CODE_CLOSED : 200, found);
	}

	@Override
	public synchronized InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
		Room room = ROOMS.get(message.getSessionId());
		if (room == null || !room.online.contains(message.getFromAccount())) {
			return answer(CODE_CLOSED, null);
		}
		if (room.members.get(message.getFromAccount()).getMemberType() == MemberType.LIMITED) {
			return answer(CODE_MUTED, null);
		}
		deliver(room, message);
		return answer(200, null);
	}

	@Override
	public synchronized InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean add, MemberOption option) {
		Room room = ROOMS.get(option.getRoomId());
		ChatRoomMember member = room == null ? null : room.members.get(option.getAccount());
		if (member == null || member.getMemberType() == MemberType.CREATOR || !manages(room, MemberType.ADMIN)) {
			return answer(CODE_NOT_ALLOWED, null);
		}
		member.setMemberType(add ? MemberType.LIMITED : MemberType.GUEST);
		if (add && room.online.contains(option.getAccount())) {
			kickOut(option.getRoomId(), room, option.getAccount());
		}
		return answer(200, member);
	}

	@Override
	public synchronized InvocationFuture<ChatRoomMember> markChatRoomManager(boolean add, MemberOption option) {
		Room room = ROOMS.get(option.getRoomId());
		ChatRoomMember member = room == null ? null : room.members.get(option.getAccount());
		if (member == null || member.getMemberType() == MemberType.CREATOR || member.getMemberType() == MemberType.LIMITED
				|| !manages(room, MemberType.CREATOR)) {
			return answer(CODE_NOT_ALLOWED, null);
		}
		member.setMemberType(add ? MemberType.ADMIN : MemberType.NORMAL);
		return answer(200, member);
	}

	/** True when this device's account is the creator, or an admin where admins may act too. */
	private static boolean manages(Room room, MemberType atLeast) {
		ChatRoomMember self = room.members.get(MsgServiceStandIn.account());
		return self != null && (self.getMemberType() == MemberType.CREATOR || self.getMemberType() == atLeast);
	}

	@Override
	public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
		observe(MESSAGE_LISTENERS, observer, register);
	}

	/**
	 * The observer is ignored and never called, so the app never hears of a room connection
	 * changing state, which the SDK does report.
	 */
	@Override
	public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
		// the connection to the rooms never breaks here
	}

	@Override
	public synchronized void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
		observe(KICK_LISTENERS, observer, register);
	}

	private static void observe(List<Listener> listeners, Object observer, boolean register) {
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (listeners.get(i).observer == observer) {
				listeners.remove(i);
			}
		}
		if (register) {
			listeners.add(new Listener(observer, MsgServiceStandIn.account()));
		}
	}

	private static void notice(String roomId, Room room, String account, NotificationType type) {
		deliver(room, new ChatRoomMessage(roomId, account, "", new ChatRoomNotificationAttachment(type, Collections.singletonList(account))));
	}

	/** The message reaches the observers of the room's other members online. */
	@SuppressWarnings("unchecked")
	private static void deliver(Room room, ChatRoomMessage message) {
		for (Listener listener : MESSAGE_LISTENERS) {
			if (!listener.account.equals(message.getFromAccount()) && room.online.contains(listener.account)) {
				post((Observer<Object>) listener.observer, Collections.singletonList(message));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void kickOut(String roomId, Room room, String account) {
		room.online.remove(account);
		for (Listener listener : KICK_LISTENERS) {
			if (listener.account.equals(account)) {
				post((Observer<Object>) listener.observer, new ChatRoomKickOutEvent(roomId));
			}
		}
		notice(roomId, room, account, NotificationType.ChatRoomMemberExit);
	}

	private static void post(final Observer<Object> observer, final Object event) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				observer.onEvent(event);
			}
		});
	}
}
