package com.valberix.mobile.android.v2modules.v2common.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.util.NetworkUtils;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;

/**
 * The account of the user at the screen.
 */
public class AccountUtils {

	/** True when a user is logged in; otherwise says so and opens the login page. */
	public static boolean checkLogin(Activity activity) {
		if (NetworkUtils.isLoggedIn()) {
			return true;
		}
		ToastUtils.show(activity, "请先登录", Toast.LENGTH_SHORT);
		activity.startActivity(new Intent(activity, NewUserLoginActivity.class));
		return false;
	}
}
