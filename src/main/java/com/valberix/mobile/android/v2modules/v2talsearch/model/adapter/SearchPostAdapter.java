/*
 * Pages through a post list for the stored searchStr. The constructor's listName picks the server
 * list, and pageNow counts pages: getData starts over at page 1, and each getNextPage asks for the
 * page after the last one.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.model.TalentMyRepository;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A post list of the server (listExpectPost.do: the posts of the talent's expectation,
 * listRecomPost.do: the recommended ones), page by page, narrowed to the query the screen keeps as
 * "searchStr".
 */
public class SearchPostAdapter extends DataAdapter {

	private final String listName;
	private TalentMyRepository repository;
	private int pageNow;

	public SearchPostAdapter(Fragment fragment, String listName) {
		super(fragment);
		this.listName = listName;
	}

	@Override
	protected String[] getFieldNames() {
		// Fields pair with the view ids by position, so cityName lands in tv_post_city and
		// entpName in tv_post_time.
		return new String[] {"postName", "postSalary", "cityName", "entpName"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.tv_post_name, R.id.tv_post_salary, R.id.tv_post_city, R.id.tv_post_time};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hpost_post_item;
	}

	@Override
	protected void initRepository(Context context) {
		repository = new TalentMyRepository(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		pageNow = 1;
		return repository.listPosts(listName, getParam("searchStr"), pageNow);
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		// This is a pre-increment: after getData, the calls ask for page 2, then 3. Before any
		// getData, pageNow is 0, so the first call asks for page 1.
		return repository.listPosts(listName, getParam("searchStr"), ++pageNow);
	}
}
