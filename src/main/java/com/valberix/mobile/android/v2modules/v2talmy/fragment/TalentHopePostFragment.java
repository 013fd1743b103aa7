package com.valberix.mobile.android.v2modules.v2talmy.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchPostAdapter;

/**
 * The posts of the talent's expectation that match the query of the search. A picked post opens its
 * detail, and the screen answers 102: the search is done.
 */
public class TalentHopePostFragment extends PullRefreshFragment {

	private SearchPostAdapter adapter;

	/** The post list of the server that this page shows. */
	protected String getListName() {
		return "listExpectPost.do";
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (adapter == null) {
			adapter = new SearchPostAdapter(this, getListName());
		}
		return adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String postId = ValueConverter.asString(getAdapterData(position - 1, "postId", adapter));
		startActivity(new Intent(mFrameActivity, HrPostDetailActivity.class).putExtra("postId", postId));
		mFrameActivity.setResult(102);
		mFrameActivity.finish();
	}
}
