/*
 * Replaces HrPowerPopup's member data load with a resume query. loadInfo posts the session
 * parameter and the talent's id, then maps the JSON answer to success, msg and info for the same
 * load callback. The buttons, roles and call order all come from HrPowerPopup unchanged.
 */
package com.valberix.mobile.android.v3modules.v3common.commonview.popup;

import android.app.Activity;
import android.view.View;

import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * A member of a cast room who is a talent: as HrPowerPopup, with the post and education the
 * talent's resume asks for.
 */
public class TalentPowerPopup extends HrPowerPopup {

	private static final String RESUME_URL = "http://app.recruit.example/mobile/mod104/resume/resumeDetail.do";

	public TalentPowerPopup(Activity activity, View parent, String userId) {
		super(activity, parent, userId);
	}

	@Override
	protected Map<String, Object> loadInfo() {
		String answer = HttpUtil.post(RESUME_URL, RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("talId", userId).toString());
		// An empty answer and unparsable JSON both return null, which loadData reports as failure.
		if (StringUtils.isEmpty(answer)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(answer);
			JSONObject resume = JsonParamUtil.optJSONObject(json, "content", null);
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("success", json.optBoolean("success"));
			data.put("msg", JsonParamUtil.optString(json, "msg", ""));
			// info is filled whatever success says; the expected post and education fall back to
			// empty text and are joined by two spaces.
			data.put("info", "求职意向：" + JsonParamUtil.optString(resume, "dExpectPost", "") + "  " + JsonParamUtil.optString(resume, "dEducation", ""));
			return data;
		} catch (JSONException e) {
			return null;
		}
	}
}
