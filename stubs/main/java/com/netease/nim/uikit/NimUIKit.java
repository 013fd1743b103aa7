/*
 * Stand-in for the NetEase IM UI kit (the chat screens of the IM service, which can't be had
 * here): opens a group's chat as a plain chat screen.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NimUIKit {

	private NimUIKit() {
	}

	/** Opens the chat of a group; the anchor, a message to show first, is not used here. */
	public static void startTeamSession(Context context, String tid, IMMessage anchor) {
		Intent intent = new Intent(context, TeamMessageActivity.class).putExtra(TeamMessageActivity.EXTRA_TID, tid);
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
