/*
 * Fetches the growth page's data: every public method posts to one path under ROOT through
 * request. request checks the answer's success flag and hands back its content object, or null on
 * failure. The list methods share list, which sends pageNow with the inherited pageSize and turns
 * each element into a map of string values. The detail methods share detail, which adds a combined
 * text, while loadEliteHome copies rollInfo's lines and location.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * 成长: the elite training camps, the career knowledge articles and the campus job fairs.
 */
public class GrowHomeModel extends ShareInfoModel {

	/**
	 * Base that each endpoint path is appended to.
	 */
	private static final String ROOT = "http://app.jobsite.example/mobile/mod205/grow/";

	public GrowHomeModel(Context context) {
		super(context);
	}

	/** The camps' rolling lines (rollInfo) and the address of their review page (location). */
	public Map<String, Object> loadEliteHome() {
		JSONObject content = request("getEliteHome.do", RequestParams2.create());
		if (content == null) {
			return null;
		}
		ArrayList<String> rollInfo = new ArrayList<String>();
		// An absent rollInfo yields an empty list rather than null, since the empty array is the
		// fallback.
		JSONArray lines = JsonParamUtil.optJSONArray(content, "rollInfo", new JSONArray());
		for (int i = 0; i < lines.length(); i++) {
			rollInfo.add(lines.optString(i));
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("rollInfo", rollInfo);
		// A missing location becomes the empty string.
		map.put("location", JsonParamUtil.optString(content, "location", ""));
		return map;
	}

	public List<Map<String, Object>> listEliteCamps(int pageNow) {
		return list("listEliteCamp.do", pageNow);
	}

	public List<Map<String, Object>> listKnowledge(int pageNow) {
		return list("listKnowledge.do", pageNow);
	}

	public List<Map<String, Object>> listCampusFairs(int pageNow) {
		return list("listCampusFair.do", pageNow);
	}

	/** A camp's fields, with its time, place and introduction as one text. */
	public Map<String, Object> loadEliteCampDetail(String activityId) {
		return detail("getEliteCampDetail.do", RequestParams2.create().put("activityId", activityId));
	}

	/** A fair's fields, with its time, place and introduction as one text. */
	public Map<String, Object> loadCampusFairDetail(String fairId) {
		return detail("getCampusFairDetail.do", RequestParams2.create().put("fairId", fairId));
	}

	private List<Map<String, Object>> list(String path, int pageNow) {
		// pageSize comes from the superclass; pageNow is passed as given, and GrowListAdapter
		// counts it from 1.
		JSONObject content = request(path, RequestParams2.create().put("pageNow", pageNow).put("pagePerRow", pageSize));
		if (content == null) {
			return null;
		}
		JSONArray array = JsonParamUtil.optJSONArray(content, "list", new JSONArray());
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			// Each row keeps every key of its object, with all values as strings.
			list.add(toMap(array.optJSONObject(i)));
		}
		return list;
	}

	private Map<String, Object> detail(String path, RequestParams2 params) {
		JSONObject content = request(path, params);
		if (content == null) {
			return null;
		}
		Map<String, Object> map = toMap(content);
		// With holdTime 10:00, place Hall A and intro Welcome, text becomes "时间：10:00", a newline,
		// "地点：Hall A", a blank line and "Welcome".
		map.put("text", "时间：" + map.get("holdTime") + "\n地点：" + map.get("place") + "\n\n" + map.get("intro"));
		return map;
	}

	/** The content of a successful answer; null when the request failed or was refused. */
	private JSONObject request(String path, RequestParams2 params) {
		// BaseApplication's userId and token are added to every request before it is posted.
		String result = HttpUtil.post(ROOT + path, params.addCommon(BaseApplication.userId, BaseApplication.token).toString());
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject object = new JSONObject(result);
			// A missing or false success gives null. A success without content gives an empty
			// object, so callers build empty results instead of null.
			return object.optBoolean("success", false) ? JsonParamUtil.optJSONObject(object, "content", new JSONObject()) : null;
		} catch (JSONException e) {
			// A body that is not JSON is logged and treated as a failure.
			ErrorLogger.log(e);
			return null;
		}
	}

	private static Map<String, Object> toMap(JSONObject object) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, object.optString(key));
		}
		return map;
	}
}
