/*
 * Stand-in for the NetEase IM SDK (an IM and chat-room service that can't be had here): the entry
 * that hands out the SDK's services. Only the services the app calls are served.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceStandIn;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceStandIn;

public final class NIMClient {

	private static final TeamService TEAM_SERVICE = new TeamServiceStandIn();
	private static final MsgService MSG_SERVICE = new MsgServiceStandIn();

	private static final SystemMessageObserver SYSTEM_MESSAGES = (observer, register) -> {
		// no system messages come here
	};

	private NIMClient() {
	}

	/** Logged in when an account is logged in on this device. */
	public static StatusCode getStatus() {
		return MsgServiceStandIn.account() == null ? StatusCode.UNLOGIN : StatusCode.LOGINED;
	}

	public static <T> T getService(Class<T> service) {
		if (service == TeamService.class) {
			return service.cast(TEAM_SERVICE);
		}
		if (service == MsgService.class) {
			return service.cast(MSG_SERVICE);
		}
		if (service == ChatRoomService.class || service == ChatRoomServiceObserver.class) {
			return service.cast(ChatRoomServiceStandIn.INSTANCE);
		}
		if (service == SystemMessageObserver.class) {
			return service.cast(SYSTEM_MESSAGES);
		}
		throw new IllegalArgumentException("no stand-in for " + service.getName());
	}
}
