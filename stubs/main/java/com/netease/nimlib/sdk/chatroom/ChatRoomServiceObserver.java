/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the events of the chat rooms.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public interface ChatRoomServiceObserver {

	/** Messages of the rooms the account is in, from the other members; members coming and going among them. */
	void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register);

	void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register);

	/** The account was put out of a room (blacklisted, or the room closed). */
	void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register);
}
