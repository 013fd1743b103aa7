/*
 * Loads listKnowledge pages into the inherited row layout, putting its own fields into the same
 * three views.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter;

import android.support.v4.app.Fragment;

import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;

import java.util.List;
import java.util.Map;

/**
 * 职场干货: the career knowledge articles, each with its page (visitUrl).
 */
public class KnowledgeAdapter extends GrowListAdapter {

	public KnowledgeAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		// Paired by index with the inherited view ids: pubTime goes in the time view and summary
		// in the text view.
		return new String[] {"title", "pubTime", "summary"};
	}

	@Override
	protected List<Map<String, Object>> loadPage(GrowHomeModel repository, int pageNow) {
		return repository.listKnowledge(pageNow);
	}
}
