/*
 * Loads the logged-in HR's job posts from EntpPostModel one page at a time for a list of four text
 * fields per row. Page numbers start at 1, and mPageNo holds the last page that loaded.
 */
package com.valberix.mobile.android.modules.hpost.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The logged-in HR's job posts, page by page, newest first.
 */
public class HrPostListAdapter extends DataAdapter {

	/**
	 * Created in initRepository, so getData and getNextPage need that call first.
	 */
	private EntpPostModel mModel;
	private int mPageNo;

	public HrPostListAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {"postName", "postSalaryName", "workCityName", "pubTime"};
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
		mModel = new EntpPostModel(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		// A fresh load always goes back to page 1, so the next getNextPage asks for page 2.
		mPageNo = 1;
		return mModel.listPosts(mPageNo);
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		List<Map<String, Object>> page = mModel.listPosts(mPageNo + 1);
		// Only a non-null page moves the counter on, so after a failed fetch the next call asks
		// for the same page again.
		if (page != null) {
			mPageNo++;
		}
		return page;
	}
}
