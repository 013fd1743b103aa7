/*
 * Loads talent search results page by page from a fixed search endpoint, filtered by city and
 * search text. loadFirstPage resets the page counter to 1, and every load advances it. Each
 * request posts the session parameter, the page number, the page size, the city and the query.
 * parseResult turns the JSON reply into one map per talent with display-ready values: sex and
 * default-avatar drawables, and URL and text fields.
 */
package com.valberix.mobile.android.modules.hfindtalent.search;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.JsonParamUtil;
import com.valberix.mobile.android.aframe.util.ErrorLogger;
import com.valberix.mobile.android.aframe.util.RequestParams2;
import com.valberix.mobile.android.aframe.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器搜索结果数据
 */
public class FindTalentSearchSource extends BaseHttpModel {

	/**
	 * The next page to request. It starts at 1 and grows by one on every load, whether or not that
	 * load succeeded.
	 */
	private int currentPage = 1;
	/**
	 * Sent as pagePerRow. It never changes, so every page asks for 10 rows.
	 */
	private int pageSize = 10;

	public FindTalentSearchSource(Context ctx) {
		super(ctx);
	}

	public List<Map<String, Object>> loadFirstPage(String queryCity,String query) {
		currentPage = 1;
		List<Map<String, Object>> data = this.requestPage(currentPage, pageSize, queryCity, query);
		// After the first page the counter is 2, so the following loadNextPage asks for page 2
		// with the same city and query.
		currentPage++;
		return data;
	}

	public List<Map<String, Object>> loadNextPage(String queryCity,String query) {
		// The caller must pass the same city and query as the first page, because they are not
		// remembered between calls.
		List<Map<String, Object>> data = this.requestPage(currentPage, pageSize, queryCity, query);
		currentPage++;
		return data;
	}

	/**
	 * Returns null when the response is empty or malformed or the server does not report success.
	 * Otherwise it returns a list, which may be empty.
	 */
	public List<Map<String, Object>> requestPage(int currentPage, int pageSize ,String queryCity,String query) {
		// Null arguments become "", so cityName and searchText are always present in the request,
		// possibly empty.
		queryCity = queryCity == null? "":queryCity;
		query = query == null? "":query;
		String urlPrifix = "http://app.recruit.example/mobile/mod104/search/resumeList.do";
		// The page values come from the arguments, not the fields, so calling requestPage directly
		// leaves the paging counter unchanged.
		String params = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("pageNow", currentPage).put("pagePerRow", pageSize).put("cityName", queryCity).put("searchText", query).toString();
		String httpResult = HttpUtil.post(urlPrifix, params);
		// An empty reply gives null without parsing. Otherwise the result is whatever parseResult
		// returns, which may also be null.
		return StringUtils.isEmpty(httpResult)? null:this.parseResult(httpResult);
	}
	private List<Map<String, Object>> parseResult(String result) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		try {
			JSONObject obj = new JSONObject(result);
			boolean success = obj.optBoolean("success", false);
			// A missing or false success flag returns null, which differs from a successful reply
			// with no matches, which gives an empty list.
			if (!success) {
				return null;
			}
			JSONObject content = JsonParamUtil.optJSONObject(obj, "content", null);
			JSONObject jPage = JsonParamUtil.optJSONObject(content, "list", null);
			// Each lookup returns null when its key is absent. If no result array is found, the
			// loop is skipped and an empty list is returned.
			JSONArray jList = JsonParamUtil.optJSONArray(jPage, "result", null);
			if (jList != null) {
				for (int i = 0; i < jList.length(); i++) {
					// Only JSONException is caught, so an element that is not a JSON object throws
					// ClassCastException to the caller.
					JSONObject o = (JSONObject) jList.get(i);

					Map<String, Object> serachTelentMap = new HashMap<String, Object>();
					String headPicUrl = o.optString("head_pic_url");// 头像
					String	videoCover = o.optString("videoCover");
					String sex = o.optString("user_sex");// 性别
					String userId = o.optString("user_id");// 用户ID
					String resumeId = o.optString("resume_id");// 简历ID
					// Only the string "1" selects the woman icon. optString returns "" for a
					// missing field, so a missing sex shows the man icon.
					if("1".equals(sex)){
						serachTelentMap.put("userSex", context.getResources().getDrawable(R.drawable.sex_woman));
					}else{
						serachTelentMap.put("userSex", context.getResources().getDrawable(R.drawable.sex_man));
					}
					// Missing or empty picture URLs are replaced by a default drawable, so ivImage
					// may be a Drawable or a String.
					if(TextUtils.isEmpty(headPicUrl)){
						serachTelentMap.put("ivImage", context.getResources().getDrawable(R.drawable.default_headpic));
					}else{
						serachTelentMap.put("ivImage", headPicUrl);
					}
					// The remaining fields are copied as strings, and optString gives "" for any
					// that are absent.
					serachTelentMap.put("videoCover", videoCover);
					serachTelentMap.put("telentName",o.optString("user_name"));
					serachTelentMap.put("salary", o.optString("hope_salary"));
					serachTelentMap.put("postName",o.optString("resume_name"));
					serachTelentMap.put("place",o.optString("hope_working_city"));
					serachTelentMap.put("userId", userId);
					serachTelentMap.put("resumeId", resumeId);
					data.add(serachTelentMap);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		// Logs the parsed count, which is 0 when the array was missing or empty.
		ErrorLogger.log("data","" +data.size());
		return data;
	}
}
