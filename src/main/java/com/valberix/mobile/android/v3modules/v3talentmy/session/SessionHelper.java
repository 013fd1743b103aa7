package com.valberix.mobile.android.v3modules.v3talentmy.session;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Opens the IM chats of the app.
 */
public class SessionHelper {

	/** Opens the chat of an IM group; anchor is a message to show first, or null. */
	public static void startTeamSession(Context context, String tid, IMMessage anchor) {
		NimUIKit.startTeamSession(context, tid, anchor);
	}
}
