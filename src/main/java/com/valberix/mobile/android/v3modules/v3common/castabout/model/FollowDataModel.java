/*
 * Sends the user's follow, unfollow and delete-order requests by one shared path: each public
 * method picks its endpoint and two default texts and calls send. send builds a body from the
 * logged-in user's id and token plus the caller's params, posts it, and hands a non-empty answer
 * to the inherited parseResponse with those defaults. An answer that StringUtils.isEmpty flags
 * yields null, so callers must handle a missing result apart from a failed one.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.model;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.CastRequestParams;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The user's changes to casts: follow and unfollow a preview, delete an own cast order. Each
 * answer is a map of success and msg; null when the server gave none.
 */
public class FollowDataModel extends ShareInfoModel {

	public FollowDataModel(Context context) {
		super(context);
	}

	public Map<String, Object> follow(CastRequestParams params) {
		return send("https://app.example/mobile/mod205/castView/follow.do", params, "关注成功", "关注失败");
	}

	public Map<String, Object> unfollow(CastRequestParams params) {
		return send("https://app.example/mobile/mod205/castView/unfollow.do", params, "取消关注成功", "取消关注失败");
	}

	public Map<String, Object> deleteCastOrder(CastRequestParams params) {
		return send("https://app.example/mobile/mod205/castView/deleteCastOrder.do", params, "删除成功", "删除失败");
	}

	/**
	 * trueDefault and falseDefault go to parseResponse for its success and failure cases.
	 * BaseApplication.userId and token are read on each call, so a request carries whatever they
	 * hold at that moment.
	 */
	private Map<String, Object> send(String url, CastRequestParams params, String trueDefault, String falseDefault) {
		String body = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token).addParams(params).toString();
		String data = HttpUtil.post(url, body);
		return StringUtils.isEmpty(data) ? null : parseResponse(data, trueDefault, falseDefault);
	}
}
