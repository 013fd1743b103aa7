/*
 * Loads talent search results page by page from a URL the caller supplies. loadFirstPage resets
 * the page counter to 1, and every load advances it, so calls request pages 1, 2, 3 and so on.
 * Each request posts the session parameter, the page number and the page size. parseResult turns
 * the JSON reply into one map per talent, holding drawables or strings ready for list display.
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
public class FindTalentRemoteSource extends BaseHttpModel {

	/**
	 * The next page number to request. It starts at 1, so loadNextPage before loadFirstPage also
	 * begins at page 1.
	 */
	private int currentPage = 1;
	/**
	 * Fixed at 10 rows per request and sent as pagePerRow.
	 */
	private int pageSize = 10;
	public FindTalentRemoteSource(Context ctx) {
		super(ctx);
	}

	public List<Map<String, Object>> loadFirstPage(String url) {
		currentPage = 1;
		List<Map<String, Object>> data = this.requestPage(currentPage, pageSize, url);
		// The counter advances even when the request returns null, so if page 1 fails, the next
		// loadNextPage asks for page 2.
		currentPage++;
		return data;
	}

	public List<Map<String, Object>> loadNextPage(String url) {
		// The page is requested with the current counter value, and the counter is incremented
		// only after the request returns.
		List<Map<String, Object>> data = this.requestPage(currentPage, pageSize, url);
		currentPage++;
		return data;
	}

	/**
	 * Returns null when url is null, when the response is empty or malformed, or when the server
	 * does not report success. Otherwise it returns a list, which may be empty.
	 */
	public List<Map<String, Object>> requestPage(int currentPage, int pageSize, String url) {
		List<Map<String, Object>> list = null;
		if(url!=null){
			// The pageNow and pagePerRow values come from the arguments, not the fields, so a
			// direct call does not touch the paging counter.
			String params = RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).put("pageNow", currentPage).put("pagePerRow", pageSize).toString();
			String httpResult = HttpUtil.post(url, params);
			// An empty reply leaves list null, and the caller cannot tell it apart from a null URL
			// or a failed parse.
			if (!StringUtils.isEmpty(httpResult)) {
				list = this.parseResult(httpResult);
			}
		}
		return list;
	}
	private List<Map<String, Object>> parseResult(String result) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		try {
			JSONObject obj = new JSONObject(result);
			// A reply without a success field counts as failure and gives null, not an empty list.
			boolean success = obj.optBoolean("success", false);
			if (!success) {
				return null;
			}
			// Each lookup here returns null when its key is absent. If no result array is found,
			// the loop is skipped and an empty list is returned.
			JSONObject content = JsonParamUtil.optJSONObject(obj, "content", null);
			JSONObject jPage = JsonParamUtil.optJSONObject(content, "list", null);
			JSONArray jList = JsonParamUtil.optJSONArray(jPage, "result", null);
			if (jList != null) {
				for (int i = 0; i < jList.length(); i++) {
					// Only JSONException is caught, so an array element that is not a JSON object
					// throws ClassCastException out of this method.
					JSONObject o = (JSONObject) jList.get(i);
					Map<String, Object> serachTelentMap = new HashMap<String, Object>();
					String headPicUrl = o.optString("head_pic_url");// 头像
					String	videoCover = o.optString("videoCover");
					String sex = o.optString("user_sex");// 性别
					String userId = o.optString("user_id");// 用户ID
					String resumeId = o.optString("resume_id");// 简历ID
					// Only the string "1" selects the woman icon. optString returns "" for a
					// missing field, so missing or any other value gives the man icon.
					if("1".equals(sex)){
						serachTelentMap.put("userSex", context.getResources().getDrawable(R.drawable.sex_woman));
					}else{
						serachTelentMap.put("userSex", context.getResources().getDrawable(R.drawable.sex_man));
					}
					// ivImage holds either a Drawable or a String URL, so readers of this map must
					// handle both types.
					if(TextUtils.isEmpty(headPicUrl)){
						serachTelentMap.put("ivImage", context.getResources().getDrawable(R.drawable.default_headpic));
					}else{
						serachTelentMap.put("ivImage", headPicUrl);
					}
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
		// Logs the count of parsed entries, which may be 0.
		ErrorLogger.log("data","" +data.size());
		return data;
	}
}
