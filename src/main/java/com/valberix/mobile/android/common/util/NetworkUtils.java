/*
 * Static checks made before network work. A user counts as logged in when the application holds a
 * non-empty user id. The device counts as online when its active network reports connected. A
 * short toast reports a failed connection.
 */
package com.valberix.mobile.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Login and connection state.
 */
public class NetworkUtils {

	public static boolean isLoggedIn() {
		return !StringUtils.isEmpty(BaseApplication.userId);
	}

	public static boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// When there is no connectivity service or no active network, info stays null, and
		// isConnected returns false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showNetworkError(Activity activity) {
		ToastUtils.show(activity, "网络连接失败", Toast.LENGTH_SHORT);
	}
}
