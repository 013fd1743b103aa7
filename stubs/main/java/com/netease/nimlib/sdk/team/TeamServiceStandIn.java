/*
 * Stand-in for the NetEase IM SDK (see NIMClient): the group service. There is no IM service here,
 * so a request to join a group is granted at once: the logged-in account becomes a member.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamServiceStandIn implements TeamService {

	@Override
	public InvocationFuture<Team> applyJoinTeam(final String tid, String postscript) {
		return new InvocationFuture<Team>() {
			@Override
			public void setCallback(RequestCallback<Team> callback) {
				MsgServiceStandIn.join(tid);
				callback.onSuccess(new Team() {
				});
			}
		};
	}
}
