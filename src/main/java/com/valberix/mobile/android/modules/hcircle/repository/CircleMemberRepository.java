/*
 * Makes the server calls for a circle's members: listing them, adding one and deleting one, each
 * an HTTP POST carrying the application's session parameter. loadMembers stores the circle id in a
 * field, and fetchMembers reads that field rather than an argument. So fetchMembers returns only
 * the empty members list until loadMembers has set an id. Each call judges success its own way:
 * listing and deleting read the "success" flag, while adding checks for an empty "msg".
 */
package com.valberix.mobile.android.modules.hcircle.repository;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleMemberRepository extends BaseHttpModel {

	private int pageIndex = 1;
	private int pageSize = 10;
	private String circleId = "";

	/**
	 * Stays empty, and is what fetchMembers returns when no circle id is set.
	 */
	private List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();

	public CircleMemberRepository(Context ctx) {
		super(ctx);
	}

	public List<Map<String, Object>> loadMembers(String circleId) {
		this.circleId = circleId;
		pageIndex = 1;
		List<Map<String, Object>> list = fetchMembers(pageIndex, pageSize);
		pageIndex += pageSize;
		return list;
	}

	/**
	 * Results: the shared empty list when no circle id is set, null for an empty response,
	 * otherwise whatever parseMembers gives.
	 */
	public List<Map<String, Object>> fetchMembers(int pageNow, int pageSize) {
		String url = "http://app.service.example/mobile/user/circle/getHrCircleUserList.json";

		if (TextUtils.isEmpty(circleId)) {
			return members;
		}

		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("circleId", circleId).toString();
        String jsonText = HttpUtil.post(url, param);
		

		return StringUtils.isEmpty(jsonText) ? null : parseMembers(jsonText);

	}

	/**
	 * Each element of "content" becomes a map with addTime, memberUser, memberUserId, id and
	 * memberUserName, and optString turns missing fields into empty strings. A false "success"
	 * gives an empty list. Invalid JSON, or a missing "success" or "content", gives null.
	 */
	private List<Map<String, Object>> parseMembers(String jsonText) {
		
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

		try {

			JSONObject jsonObject = new JSONObject(jsonText);
			boolean success = jsonObject.getBoolean("success");
			if (success) {
				JSONArray jsonArray = jsonObject.getJSONArray("content");
				for (int i = 0; i < jsonArray.length(); i++) {

					Map<String, Object> map = new HashMap<String, Object>();

					JSONObject obj = (JSONObject) jsonArray.get(i);

					String addTime = obj.optString("addTime");
					String memberUser = obj.optString("memberUser");
					String memberUserId = obj.optString("memberUserId");
					String id = obj.optString("id");
					String memberUserName = obj.optString("memberUserName");

					map.put("addTime", addTime);
					map.put("memberUser", memberUser);
					map.put("id", id);
					map.put("memberUserId", memberUserId);
					map.put("memberUserName", memberUserName);

					list.add(map);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}

		return list;
	}

	public boolean addMember(String memberName, String memberAct, String memberPsd, String circleId) {
		boolean opResult = false;

		String url = "https://app.service.example/mobile/user/circle/addCircleUser.json";

		// The password is sent under "userPasswd" and the account under "memberUser".
		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("circleId", circleId).put("memberUserName", memberName).put("userPasswd", memberPsd).put("memberUser", memberAct).toString();

		
        String jsonText = HttpUtil.post(url, param);
		
		
		// 成功时 msg 为空字符串
		if (!StringUtils.isEmpty(jsonText)) {
			try {
				String msg = new JSONObject(jsonText).getString("msg");

				if ("".equals(msg))
					opResult = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return opResult;
	}
	
	public boolean deleteMember(String id) {
		boolean opResult = false;

		String url = "http://app.service.example/mobile/user/circle/deleteCircleUser.json";

		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("id", id).toString();

		
        String jsonText = HttpUtil.post(url, param);


		if (!StringUtils.isEmpty(jsonText)) {
			try {
				// optBoolean falls back to false, so a body without "success" counts as failure.
				// Invalid JSON is caught and also gives false.
				opResult = new JSONObject(jsonText).optBoolean("success", false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return opResult;
	}

}
