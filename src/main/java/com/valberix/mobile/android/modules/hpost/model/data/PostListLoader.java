/*
 * Fetches the logged-in HR's job posts one page at a time from findPostList.do and reshapes each
 * post into a list-row map. The page counter is the only state: loadFirstPage resets it, and every
 * loadNextPage call advances it.
 */
package com.valberix.mobile.android.modules.hpost.model.data;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The logged-in HR's job posts, page by page.
 */
public class PostListLoader extends BaseHttpModel {

	/**
	 * The next page to request, counted from 1.
	 */
	private int pageNow = 1;
	private int pageSize = 10;

	public PostListLoader(Context context) {
		super(context);
	}

	public List<Map<String, Object>> loadFirstPage() {
		pageNow = 1;
		return loadNextPage();
	}

	/** The next page; null when the server could not be reached. */
	public List<Map<String, Object>> loadNextPage() {
		// pageNow++ sends the current page and then moves on: after loadFirstPage sends 1, the
		// next call sends 2. The counter advances even when that request gets no answer.
		String param = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("pageNow", pageNow++).put("pagePerRow", pageSize).toString();
		String jsonText = HttpUtil.post("http://app.recruit.example/mobile/mod104/hr/findPostList.do", param);
		return StringUtils.isEmpty(jsonText) ? null : parsePosts(jsonText);
	}

	private List<Map<String, Object>> parsePosts(String jsonText) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			JSONObject answer = new JSONObject(jsonText);
			// A reply without success:true yields an empty list, unlike the null returned when
			// there is no reply at all.
			if (answer.optBoolean("success", false)) {
				JSONArray posts = answer.getJSONObject("content").getJSONArray("list");
				for (int i = 0; i < posts.length(); i++) {
					JSONObject post = posts.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					// optString fills "" for a missing key. Server names are mapped to the row's
					// names, e.g. entpLogo to ivImage and postSalary_transed to postSalary.
					map.put("postId", post.optString("postId"));
					map.put("ivImage", post.optString("entpLogo"));
					map.put("postName", post.optString("postName"));
					map.put("postCompany", post.optString("entpName"));
					map.put("postSalary", post.optString("postSalary_transed"));
					map.put("postTime", post.optString("pubTime"));
					list.add(map);
				}
			}
		} catch (JSONException e) {
			// Rows parsed before a malformed entry stay in the returned list.
			ErrorLogger.log(e);
		}
		return list;
	}
}
