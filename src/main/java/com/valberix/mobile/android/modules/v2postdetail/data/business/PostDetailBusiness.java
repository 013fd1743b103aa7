/*
 * Fetches one user's published posts from the post-listing endpoint and turns the JSON answer into
 * plain maps. getPostList posts the session and the userId. It returns null for an empty answer, a
 * false or missing success flag, or JSON that fails to parse, which is logged. Otherwise each
 * object in the content array becomes a map from its keys to their values as strings.
 */
package com.valberix.mobile.android.modules.v2postdetail.data.business;

import android.content.Context;

import com.valberix.mobile.android.aframe.model.repository.BaseHttpModel;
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
 * The posts an HR user has published, for a talent to look at.
 */
public class PostDetailBusiness extends BaseHttpModel {

	private static final String URL = "http://app.recruit.example/mobile/mod106/post/listUserPost.do";

	public PostDetailBusiness(Context context) {
		super(context);
	}

	/** The user's published posts, each a map of its fields as text; null when the server gave none. */
	public List<Map<String, Object>> getPostList(String userId) {
		// The post returns the answer text directly, so this method waits on the calling thread
		// until the answer arrives.
		String content = HttpUtil.post(URL, RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("userId", userId).toString());
		if (StringUtils.isEmpty(content)) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(content);
			// optBoolean gives false for a missing flag, so that answer also returns null.
			if (!json.optBoolean("success")) {
				return null;
			}
			// A missing or non-array content becomes an empty array, so a successful answer
			// without posts returns an empty list rather than null.
			JSONArray list = JsonParamUtil.optJSONArray(json, "content", new JSONArray());
			List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < list.length(); i++) {
				Map<String, Object> post = new HashMap<String, Object>();
				// An element that is not an object throws here, and the whole result becomes null.
				JSONObject record = list.getJSONObject(i);
				for (Iterator<String> keys = record.keys(); keys.hasNext();) {
					String key = keys.next();
					// optString turns each value into text; for example, a number 3 is stored as
					// "3".
					post.put(key, record.optString(key));
				}
				posts.add(post);
			}
			return posts;
		} catch (JSONException e) {
			ErrorLogger.log(e);
			return null;
		}
	}
}
