package com.valberix.mobile.android.v3modules.v3hrfacecast.data.bpo;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The service of a cast on the server, for HR users and talents: starting one (a talent's with the
 * invite code), the text to share it, its order level, and, when it ends, the report of its room
 * and its hearts. An answer is a map of success and msg with the fields of its content; null when
 * the server gave none.
 */
public class CastServiceMapper extends ShareInfoModel {

	private static final String CAST_VIEW = "https://app.example/mobile/mod205/castView/";

	public CastServiceMapper(Context context) {
		super(context);
	}

	/** Starts a cast (castTitle, inviteCode, the place): content castId and roomId. */
	public Map<String, Object> build(Map<String, ?> params) {
		return send("startCast.do", params);
	}

	/** The share text (title, summary, pic, url) of the live cast of this user. */
	public Map<String, Object> getShareInfo(String userType, String userId, String roomName) {
		String content = HttpUtil.post(CAST_VIEW + "castShareInfo.do", RequestParams2.create()
				.addCommon(BaseApplication.userId, BaseApplication.token).put("userType", userType).put("userId", userId)
				.put("roomName", roomName).toString());
		return StringUtils.isEmpty(content) ? null : parseShareInfo(content);
	}

	/** The cast's room ended. */
	public Map<String, Object> reportCastRoom(String webCastId, String roomId) {
		return send("reportCastRoom.do", params(webCastId).put("roomId", roomId));
	}

	public Map<String, Object> submitApproveCount(int total, String webCastId) {
		return send("submitApproveCount.do", params(webCastId).put("approveCount", total));
	}

	public Map<String, Object> setOrderLevel(String webCastId, String orderLevel) {
		return send("setOrderLevel.do", params(webCastId).put("orderLevel", orderLevel));
	}

	private static RequestParams2 params(String webCastId) {
		return RequestParams2.create().put("castId", webCastId);
	}

	private Map<String, Object> send(String path, RequestParams2 params) {
		return answer(HttpUtil.post(CAST_VIEW + path, params.addCommon(BaseApplication.userId, BaseApplication.token).toString()));
	}

	private Map<String, Object> send(String path, Map<String, ?> params) {
		return send(path, RequestParams2.create().addParams(params));
	}

	private static Map<String, Object> answer(String content) {
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(content);
			Map<String, Object> result = new HashMap<String, Object>();
			result.put("success", json.optBoolean("success"));
			result.put("msg", JsonParamUtil.optString(json, "msg", json.optBoolean("success") ? "操作成功" : "操作失败"));
			JSONObject fields = json.optJSONObject("content");
			for (Iterator<String> keys = fields == null ? null : fields.keys(); keys != null && keys.hasNext();) {
				String key = keys.next();
				result.put(key, fields.optString(key));
			}
			return result;
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
