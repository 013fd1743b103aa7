/*
 * Fetches one page of nearby talents. queryList posts the session parameter with the caller's
 * search parameters, then turns content.list of the JSON answer into rows of text values. Rows
 * without a head picture get the default head drawable instead, and each row also carries the
 * page's hasNext flag.
 */
package com.valberix.mobile.android.v3modules.hrnearbyresume.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.util.CastRequestParams;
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

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Talents near a point: one page of them for the search the screen gathered (searchText, location,
 * distance, pageNow, pagePerRow). Each row carries the page's hasNext.
 */
public class NearbyResumeAdapter {

	private static final String URL = "http://app.recruit.example/mobile/mod104/search/nearbyResumeList.do";
	private final Context context;

	public NearbyResumeAdapter(Fragment fragment) {
		this.context = fragment.getActivity();
	}

	/** The page's rows; null when the server gave none. */
	public List<Map<String, Object>> queryList(CastRequestParams params) {
		// The session name and value from BaseApplication go first, followed by the parameters in
		// params.
		String result = HttpUtil.post(URL, RequestParams2.create()
				.put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue).addParams(params).toString());
		if (StringUtils.isEmpty(result)) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(result);
			JSONObject content = JsonParamUtil.optJSONObject(obj, "content", null);
			// A false or missing success, or no content object, gives null, the same as an empty
			// answer. A success with an empty list gives an empty list.
			if (!obj.optBoolean("success") || content == null) {
				return null;
			}
			JSONArray rows = JsonParamUtil.optJSONArray(content, "list", new JSONArray());
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				for (Iterator<String> keys = row.keys(); keys.hasNext();) {
					String key = keys.next();
					// Each value is stored as its text form, including numbers and nested objects.
					map.put(key, row.optString(key));
				}
				// headPic then holds a Drawable instead of a string, so readers of the row must
				// handle both types.
				if (StringUtils.isEmpty(row.optString("headPic"))) {
					map.put("headPic", context.getResources().getDrawable(R.drawable.default_headpic));
				}
				// The content-level hasNext is copied into every row: a page of 10 rows carries it
				// 10 times.
				map.put("hasNext", content.optBoolean("hasNext"));
				list.add(map);
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
