package com.valberix.mobile.android.common.cache.data.store;

import android.content.Context;

import com.valberix.mobile.android.aframe.util.ErrorLogger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The app's option lists, read from the data file that ships with the app (res/raw/local_cache):
 * B salary, C education, D work experience, E industry, F the classes of each industry, G work
 * type, H company type, I company size, J company benefits, K city, L post category. Each maps a
 * code to its name (F: an industry's code to its classes).
 */
public class LocalCacheStore {

	private final Context context;
	private volatile Map<String, Object> lists;

	public LocalCacheStore(Context context) {
		this.context = context;
	}

	/** Reads the lists once; true when they are read. */
	public boolean tryLoad() {
		if (lists == null) {
			try {
				InputStream in = context.getResources().openRawResource(R.raw.local_cache);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					bytes.write(buffer, 0, n);
				}
				in.close();
				lists = toMap(new JSONObject(bytes.toString("UTF-8")));
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
		return lists != null;
	}

	private static Map<String, Object> toMap(JSONObject object) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = object.opt(key);
			map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> list(String name) {
		return lists == null ? null : (Map<String, Object>) lists.get(name);
	}

	public Map<String, Object> getSalaryMap() {
		return list("B");
	}

	public Map<String, Object> getEducationMap() {
		return list("C");
	}

	public Map<String, Object> getWorkExperienceMap() {
		return list("D");
	}

	public Map<String, Object> getIndustryMap() {
		return list("E");
	}

	public Map<String, Object> getIndustryClassMap() {
		return list("F");
	}

	public Map<String, Object> getWorkTypeMap() {
		return list("G");
	}

	public Map<String, Object> getCompanyTypeMap() {
		return list("H");
	}

	public Map<String, Object> getCompanySizeMap() {
		return list("I");
	}

	public Map<String, Object> getCompanyBenefitMap() {
		return list("J");
	}

	public Map<String, Object> getCityMap() {
		return list("K");
	}

	public Map<String, Object> getPostCategoryMap() {
		return list("L");
	}
}
