/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the chat rooms of live casts.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.List;

public interface ChatRoomService {

	InvocationFuture<EnterChatRoomResultData> enterChatRoom(EnterChatRoomData data);

	void exitChatRoom(String roomId);

	InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId);

	/** The room's members online of the kind asked for, at most limit. */
	InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit);

	InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts);

	InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend);

	/** Puts a member on the room's blacklist (out of the room) or takes one off it. */
	InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean add, MemberOption option);

	/** Makes a member an admin of the room, or a plain member again. */
	InvocationFuture<ChatRoomMember> markChatRoomManager(boolean add, MemberOption option);
}
