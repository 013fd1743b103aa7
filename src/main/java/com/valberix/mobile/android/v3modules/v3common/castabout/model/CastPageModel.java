/*
 * Loads a cast list page by page. loadData restarts at page 1 and loadMoreData moves on by one
 * page; both go through fetchPage. fetchPage posts the user's common parameters with pageNow and
 * pagePerRow to the subclass's getUrl and turns each record of content.list into a map of text
 * values. startPage and pageSize come from ShareInfoModel.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.model;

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
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * A paged list of casts: the page goes out as pageNow and pagePerRow, the records come back in
 * content.list, each one a row of its fields as text. A page that can't be had is null.
 */
public abstract class CastPageModel extends ShareInfoModel {

	public CastPageModel(Context context) {
		super(context);
	}

	protected abstract String getUrl();

	public List<Map<String, Object>> loadData() {
		startPage = 1;
		return fetchPage();
	}

	public List<Map<String, Object>> loadMoreData() {
		// This increments before fetching, so after loadData the calls ask for pages 2, 3 and
		// onward.
		startPage++;
		return fetchPage();
	}

	private List<Map<String, Object>> fetchPage() {
		String params = RequestParams2.create().addCommon(BaseApplication.userId, BaseApplication.token)
				.put("pageNow", startPage)
				.put("pagePerRow", pageSize)
				.toString();
		String data = HttpUtil.post(getUrl(), params);
		// Null stands for any failure: an empty answer, a false or missing success, or JSON that
		// can't be parsed, which is also logged. A success with no records gives an empty list.
		if (StringUtils.isEmpty(data)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(data);
			if (!JsonParamUtil.optBoolean(json, "success", false)) {
				return null;
			}
			JSONObject content = JsonParamUtil.optJSONObject(json, "content", null);
			JSONArray list = JsonParamUtil.optJSONArray(content, "list", new JSONArray());
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < list.length(); i++) {
				rows.add(JsonParamUtil.toStringMap(list.getJSONObject(i)));
			}
			return rows;
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
