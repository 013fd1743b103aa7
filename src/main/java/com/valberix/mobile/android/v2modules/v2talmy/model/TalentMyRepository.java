package com.valberix.mobile.android.v2modules.v2talmy.model;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.ShareInfoModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The logged-in talent's records on the server: applications and their interview notices,
 * certificate images, and the posts and hot words of the post search. Records come as maps of
 * Strings; a list is null when it could not be had.
 */
public class TalentMyRepository extends ShareInfoModel {

	static final String ROOT = "http://app.jobsite.example/mobile/mod205/";

	public TalentMyRepository(Context context) {
		super(context);
	}

	/** A page (from 1) of the applications in a state; all of them for an empty state. */
	public List<Map<String, Object>> listRecords(String recruitFlowStatus, int pageNow) {
		return list(ROOT + "recruit/listMyRecruit.do", RequestParams2.create().put("recruitFlowStatus", recruitFlowStatus)
				.put("pageNow", pageNow).put("pagePerRow", pageSize));
	}

	/** Deletes an application; the answer (success, msg), null when there was none. */
	public Map<String, Object> deleteRecord(String id) {
		String data = post(ROOT + "recruit/delMyRecruit.do", RequestParams2.create().put("id", id));
		return StringUtils.isEmpty(data) ? null : parseResponse(data, "删除成功", "删除失败");
	}

	/** The interview notice of an application; null when it could not be had. */
	public Map<String, Object> getNotice(String recruitId) {
		return JsonParamUtil.toStringMap(JsonParamUtil.optJSONObject(answer(post(ROOT + "recruit/getRecruitNotice.do",
				RequestParams2.create().put("recruitId", recruitId))), "content", null));
	}

	/** The certificate images (imageUrl) of a resume; of the talent's own for none. */
	public List<Map<String, Object>> listProveBooks(String resumeId) {
		return list(ROOT + "resume/listProveBook.do", RequestParams2.create().put("resumeId", resumeId));
	}

	/** A page of a post list (listExpectPost.do, listRecomPost.do) narrowed to the keyword. */
	public List<Map<String, Object>> listPosts(String listName, String keyword, int pageNow) {
		return list(ROOT + "search/post/" + listName, RequestParams2.create().put("keyword", keyword).put("pageNow", pageNow)
				.put("pagePerRow", pageSize));
	}

	/** The hot words of the post search. */
	public ArrayList<String> listHotWords() {
		JSONArray words = JsonParamUtil.optJSONArray(answer(post(ROOT + "search/post/listHotWord.do", RequestParams2.create())),
				"content", null);
		if (words == null) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < words.length(); i++) {
			list.add(words.optString(i));
		}
		return list;
	}

	private static String post(String url, RequestParams2 params) {
		return HttpUtil.post(url, params.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).toString());
	}

	/** The server's answer when it says success; null otherwise. */
	private static JSONObject answer(String data) {
		try {
			JSONObject answer = StringUtils.isEmpty(data) ? null : new JSONObject(data);
			return JsonParamUtil.optBoolean(answer, "success", false) ? answer : null;
		} catch (JSONException e) {
			return null;
		}
	}

	private static List<Map<String, Object>> list(String url, RequestParams2 params) {
		JSONArray records = JsonParamUtil.optJSONArray(JsonParamUtil.optJSONObject(answer(post(url, params)), "content", null), "list", null);
		if (records == null) {
			return null;
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < records.length(); i++) {
			list.add(JsonParamUtil.toStringMap(records.optJSONObject(i)));
		}
		return list;
	}
}
