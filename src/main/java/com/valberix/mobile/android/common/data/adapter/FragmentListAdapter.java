/*
 * Supplies the entries of one app module to DataAdapter. getData posts the session parameter and
 * getModuleKey to the server, then turns the reply's content.list into maps of navName and
 * navActionUri. navName fills R.id.tv_nav_name in each R.layout.common_nav_item row. Subclasses
 * give the module key and the most entries to keep. getNextPage returns null, so every entry comes
 * from getData's single request.
 */
package com.valberix.mobile.android.common.data.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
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

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The entries of one module of the app, as the server lists them (navName, navActionUri), at most
 * getItemLimit of them, in one page.
 */
public abstract class FragmentListAdapter extends DataAdapter {

	private static final String URL = "http://app.service.example/mobile/mod200/module/moduleNavList.do";

	public FragmentListAdapter(Fragment fragment) {
		super(fragment);
	}

	protected abstract int getItemLimit();

	protected abstract String getModuleKey();

	@Override
	protected String[] getFieldNames() {
		return new String[] {"navName"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.tv_nav_name};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_nav_item;
	}

	@Override
	protected void initRepository(Context context) {
	}

	@Override
	protected List<Map<String, Object>> getData() {
		String answer = HttpUtil.post(URL, RequestParams2.create().put(BaseApplication.sessionParamName, BaseApplication.sessionParamValue)
				.put("moduleKey", getModuleKey()).toString());
		try {
			JSONObject reply = StringUtils.isEmpty(answer) ? null : new JSONObject(answer);
			// An empty answer, a reply without success set to true, or a JSON error below each
			// give null instead of a list.
			if (reply == null || !reply.optBoolean("success")) {
				return null;
			}
			JSONArray navs = reply.getJSONObject("content").getJSONArray("list");
			List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
			// Stops at the shorter of the server list and getItemLimit; with a limit of 5 and 8
			// entries, 5 are kept. getItemLimit is called on each pass.
			for (int i = 0; i < navs.length() && i < getItemLimit(); i++) {
				Map<String, Object> entry = new HashMap<String, Object>();
				entry.put("navName", navs.getJSONObject(i).optString("navName"));
				// optString gives an empty string when a field is missing.
				entry.put("navActionUri", navs.getJSONObject(i).optString("navActionUri"));
				entries.add(entry);
			}
			return entries;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		return null;
	}
}
