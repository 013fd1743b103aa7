/*
 * Stand-in for the NetEase IM UI kit (the chat screens of the IM service, which can't be had
 * here): the IM login, the app's view holders and customization, and opening a group's chat as a
 * plain chat screen.
 */
package com.netease.nim.uikit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.MsgServiceStandIn;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public final class NimUIKit {

	private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS =
			new HashMap<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>>();
	private static SessionCustomization customization;

	private NimUIKit() {
	}

	/**
	 * Logs the account in to the IM service. Its profile (the name others see, and the app's
	 * extension) comes with it, as there is no IM server here to hold it.
	 */
	public static void login(String account, String name, Map<String, Object> extension) {
		MsgServiceStandIn.login(account);
		NimUserInfoCache.getInstance().put(account, name, extension);
	}

	public static String getAccount() {
		return MsgServiceStandIn.account();
	}

	/** The view holder that shows the messages with this kind of attachment. */
	public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
		VIEW_HOLDERS.put(attachment, viewHolder);
	}

	public static Class<? extends MsgViewHolderBase> getMsgItemViewHolder(Class<? extends MsgAttachment> attachment) {
		return VIEW_HOLDERS.get(attachment);
	}

	public static void setSessionCustomization(SessionCustomization sessionCustomization) {
		customization = sessionCustomization;
	}

	public static SessionCustomization getSessionCustomization() {
		return customization;
	}

	/** Opens the chat of a group, shown from the anchor message when one is given. */
	public static void startTeamSession(Context context, String tid, IMMessage anchor) {
		Intent intent = new Intent(context, TeamMessageActivity.class).putExtra(TeamMessageActivity.EXTRA_TID, tid);
		if (anchor != null) {
			intent.putExtra(TeamMessageActivity.EXTRA_ANCHOR, anchor.getUuid());
		}
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
