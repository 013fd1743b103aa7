/*
 * Loads one page at a time of an HR user's video interview postings and maps each JSON row to four
 * string fields: id, postId, postName and procVideoSum. loadFirstPage and loadNextPage set the
 * inherited startPage, and fetchPage then posts it with the inherited pageSize. An empty response
 * yields null; otherwise parseVideoIviews builds the list.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.interview;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoIviewListModel extends ShareInfoModel {
	
	public VideoIviewListModel(Context context) {
		super(context);
	}

	/**
	 * startPage and pageSize come from ShareInfoModel. This call resets startPage to 1, and
	 * loadNextPage advances it before each request.
	 */
	public List<Map<String, Object>> loadFirstPage() {
		startPage = 1;
		return fetchPage();
	}
	
	public List<Map<String, Object>> loadNextPage() {
		// A failed or empty request still leaves startPage advanced, so the next call asks for the
		// page after it.
		startPage++;
		return fetchPage();
	}

	private List<Map<String, Object>> fetchPage() {
		String url = "https://app.valberix.com/mobile/mod205/recruit/videoIviewListB.do";
		RequestParams2 params = RequestParams2.create()
				.put(BaseApplication.sessionParamName,BaseApplication.sessionParamValue)
				.put("pageNow", startPage)
				.put("pagePerRow", pageSize);
		String res = HttpUtil.post(url, params.toString());

		if (StringUtils.isEmpty(res)) {
			return null;
		} else {
			return parseVideoIviews(res);
		}
	}
	
	/**
	 * Returns null on success false or malformed JSON, or without content.list. procVideoSum is kept as a string, with ""
	 * when missing.
	 */
	private List<Map<String, Object>> parseVideoIviews(String res) {
		List<Map<String, Object>> list = null;
		try {
			JSONObject obj = new JSONObject(res);
			boolean success = JsonParamUtil.optBoolean(obj, "success", false);
			if (success) {
				JSONObject content = obj.getJSONObject("content");
				JSONArray jList = content.getJSONArray("list");
				list = new LinkedList<Map<String, Object>>();
				// An element that is not a JSON object throws, and the catch then returns null for
				// the whole page.
				for (int i = 0; i < jList.length(); i++) {
					JSONObject object = jList.getJSONObject(i);
					Map<String, Object> map = new HashMap<String, Object>();
					
					String id = JsonParamUtil.optString(object, "id", "");
					String postId = JsonParamUtil.optString(object, "postId","");
					String postName = JsonParamUtil.optString(object, "postName","");
					String procVideoSum = JsonParamUtil.optString(object, "procVideoSum","");
					
					map.put("id", id);
					map.put("postId", postId);
					map.put("postName",postName);
					map.put("procVideoSum",procVideoSum);
					
					list.add(map);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
			return list;
		}
		return list;
	}

}
