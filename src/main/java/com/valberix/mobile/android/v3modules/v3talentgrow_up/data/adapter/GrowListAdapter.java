/*
 * Binds three fields of each row to the item layout's title, time and text views, matching them by
 * index. Pages through the repository with pageNow: a refresh starts again at page 1, and each
 * next page asks for the one after. Subclasses supply only which list to load.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A paged list of the growth page: a title, a time and a line of text a row.
 */
public abstract class GrowListAdapter extends DataAdapter {

	private GrowHomeModel repository;
	private int pageNow = 1;

	public GrowListAdapter(Fragment fragment) {
		super(fragment);
	}

	/** A page of the list from the repository. */
	protected abstract List<Map<String, Object>> loadPage(GrowHomeModel repository, int pageNow);

	@Override
	protected String[] getFieldNames() {
		// Matched by position with getViewIds, so place lands in the text view.
		return new String[] {"title", "holdTime", "place"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.tv_grow_title, R.id.tv_grow_time, R.id.tv_grow_text};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.v3_talent_grow_item;
	}

	@Override
	protected void initRepository(Context context) {
		repository = new GrowHomeModel(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		pageNow = 1;
		return loadPage(repository, pageNow);
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		// Advanced before the call, so after a refresh the first next page asks for page 2.
		return loadPage(repository, ++pageNow);
	}
}
