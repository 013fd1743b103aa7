/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the IM groups (teams).
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {

	/** Asks to join a group; postscript goes with the request. */
	InvocationFuture<Team> applyJoinTeam(String tid, String postscript);
}
