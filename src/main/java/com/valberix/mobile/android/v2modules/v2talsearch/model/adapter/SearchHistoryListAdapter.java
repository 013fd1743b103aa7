/*
 * Builds suggestions in memory from SearchHistoryService. Each past query that contains the stored
 * searchText becomes a row whose suggestion field fills text1 of the platform's simple list item.
 * There is only one page.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.bpo.search.SearchHistoryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suggestions for the query being typed (kept by the screen as "searchText"): the past queries that
 * hold it.
 */
public class SearchHistoryListAdapter extends DataAdapter {

	private SearchHistoryService service;

	public SearchHistoryListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {"suggestion"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {android.R.id.text1};
	}

	@Override
	protected int getLayoutId() {
		return android.R.layout.simple_list_item_1;
	}

	@Override
	protected void initRepository(Context context) {
		service = new SearchHistoryService();
	}

	@Override
	protected List<Map<String, Object>> getData() {
		String typed = getParam("searchText");
		List<Map<String, Object>> suggestions = new ArrayList<Map<String, Object>>();
		// The match is a case-sensitive substring test, kept in history order. With history [java
		// dev, android, Java] and typed "ava", the rows are java dev and Java. An empty typed text
		// matches every query; a null one matches none.
		for (String query : service.getHistory()) {
			if (typed != null && query.contains(typed)) {
				Map<String, Object> suggestion = new HashMap<String, Object>();
				suggestion.put("suggestion", query);
				suggestions.add(suggestion);
			}
		}
		return suggestions;
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		return null;
	}
}
