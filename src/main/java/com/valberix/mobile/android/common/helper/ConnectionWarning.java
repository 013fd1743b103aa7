package com.valberix.mobile.android.common.helper;

import android.app.Activity;
import android.os.Handler;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.valberix.mobile.android.common.widget.dialog.DialogUtils;

import live.yizijob.mobile.android.R;

/**
 * The state of the IM connection, for a screen that needs it: a warning when it broke, and whether
 * the IM service is logged in.
 */
public class ConnectionWarning {

	private final Activity activity;

	public ConnectionWarning(Activity activity) {
		this.activity = activity;
	}

	/** Warns that the connection broke. */
	public void show() {
		DialogUtils.showDialog(activity, "提示", activity.getString(R.string.net_broken), "确定", 0, "", 0, null, null);
	}

	/** Tells the handler, as its next message, whether the IM service is logged in: what 1, else 0. */
	public void setHandler(Handler handler) {
		handler.sendEmptyMessage(NIMClient.getStatus() == StatusCode.LOGINED ? 1 : 0);
	}
}
