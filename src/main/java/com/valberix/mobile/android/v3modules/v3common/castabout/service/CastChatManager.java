package com.valberix.mobile.android.v3modules.v3common.castabout.service;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

/**
 * Joins the cast rooms' messages to CastChatService while a cast room is on the screen.
 */
public class CastChatManager {

	public static void init() {
		NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(CastChatService.getInstance().incoming, true);
	}

	public static void release() {
		NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(CastChatService.getInstance().incoming, false);
	}
}
