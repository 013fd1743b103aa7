/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the groups. Members have no group nickname
 * here, so a member shows under the user's name.
 */
package com.netease.nim.uikit.cache;

public class TeamDataCache {

	private static final TeamDataCache INSTANCE = new TeamDataCache();

	public static TeamDataCache getInstance() {
		return INSTANCE;
	}

	public String getTeamMemberDisplayName(String tid, String account) {
		return NimUserInfoCache.getInstance().getUserDisplayName(account);
	}
}
