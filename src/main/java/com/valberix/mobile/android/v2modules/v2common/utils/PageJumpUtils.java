package com.valberix.mobile.android.v2modules.v2common.utils;

import android.content.Context;
import android.content.Intent;

import com.valberix.mobile.android.v2modules.v2common.activity.AuthSettingsActivity;
import com.valberix.mobile.android.v2modules.v2hrmsg.activity.HrQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;

/**
 * Opens the pages that a push names; the context may be a receiver's, so each start is a new task.
 */
public class PageJumpUtils {

	/** The certification page: the review states of the user's certificate and video. */
	public static void toCertPage(Context context) {
		start(context, AuthSettingsActivity.class);
	}

	public static void toTalentMsgList(Context context) {
		start(context, TalentQiuzhiMsgListActivity.class);
	}

	public static void toHrMsgList(Context context) {
		start(context, HrQiuzhiMsgListActivity.class);
	}

	private static void start(Context context, Class<?> page) {
		Intent intent = new Intent(context, page);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
