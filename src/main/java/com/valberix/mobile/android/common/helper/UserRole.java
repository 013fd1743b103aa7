package com.valberix.mobile.android.common.helper;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The logged-in user's role.
 */
public class UserRole {

	public static boolean isHr() {
		return BaseApplication.USER_TYPE_HR.equals(BaseApplication.getUserType());
	}

	public static boolean isTalent() {
		return "0".equals(BaseApplication.getUserType());
	}

	/** 1 for an HR user, 0 for a talent, -1 when nobody is logged in. */
	public static int getUserType() {
		return isHr() ? 1 : isTalent() ? 0 : -1;
	}
}
