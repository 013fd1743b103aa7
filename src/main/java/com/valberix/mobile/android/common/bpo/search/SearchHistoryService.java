/*
 * Keeps the search queries as one JSON array string under a single cache key. Each change reads
 * the whole list, edits it and writes it back, with the newest query at index 0.
 */
package com.valberix.mobile.android.common.bpo.search;

import com.valberix.mobile.android.aframe.model.cache.LocalCacheModel;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's past search queries, the latest first, kept on the phone.
 */
public class SearchHistoryService {

	private static final String KEY = "searchHistory";
	private final LocalCacheModel cache = new LocalCacheModel();

	public List<String> getHistory() {
		List<String> history = new ArrayList<String>();
		try {
			String saved = cache.getValue(KEY);
			// A missing or empty value reads as an empty list.
			JSONArray queries = new JSONArray(saved == null || saved.isEmpty() ? "[]" : saved);
			for (int i = 0; i < queries.length(); i++) {
				history.add(queries.getString(i));
			}
		} catch (JSONException e) {
			// On a parse error, the queries read before the failure are returned.
			return history;
		}
		return history;
	}

	/** Puts the query first, once. */
	public void addHistory(String query) {
		List<String> history = getHistory();
		// remove drops the first equal entry, so a repeated query moves to the front instead of
		// appearing twice.
		history.remove(query);
		history.add(0, query);
		save(history);
	}

	public void removeHistory(String query) {
		List<String> history = getHistory();
		history.remove(query);
		save(history);
	}

	public void clearHistory() {
		save(new ArrayList<String>());
	}

	private void save(List<String> history) {
		cache.putValue(KEY, new JSONArray(history).toString());
	}
}
