/*
 * Stand-in for the NetEase IM SDK (an IM and chat-room service that can't be had here): the entry
 * that hands out the SDK's services. Only the services the app calls are served.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceStandIn;

public final class NIMClient {

	private static final TeamService TEAM_SERVICE = new TeamServiceStandIn();
	private static final MsgService MSG_SERVICE = new MsgServiceStandIn();

	private NIMClient() {
	}

	public static <T> T getService(Class<T> service) {
		if (service == TeamService.class) {
			return service.cast(TEAM_SERVICE);
		}
		if (service == MsgService.class) {
			return service.cast(MSG_SERVICE);
		}
		throw new IllegalArgumentException("no stand-in for " + service.getName());
	}
}
