package com.valberix.mobile.android.v2modules.v2home.model.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The settings of "my": logging out on the server. It keeps the user it was made for, so the
 * logout still names that user once the local state is cleared.
 */
public class MySetMainBPO extends ShareInfoModel {

	static final String LOGOUT_URL = "http://app.service.example/mobile/mod200/user/logout.do";
	private final String userId = BaseApplication.userId;
	private final String token = BaseApplication.sessionParamValue;

	public MySetMainBPO(Context context) {
		super(context);
	}

	/** Ends the session on the server; the answer (success, msg), or null when none came. */
	public Map<String, Object> logout() {
		String data = HttpUtil.post(LOGOUT_URL, RequestParams2.create().addCommon(userId, token).toString());
		return StringUtils.isEmpty(data) ? null : parseResponse(data, "已退出登录", "退出失败");
	}
}
