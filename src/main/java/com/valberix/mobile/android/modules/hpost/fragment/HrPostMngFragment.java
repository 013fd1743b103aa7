/*
 * Lists the HR's job posts with pull-to-refresh through HrPostListAdapter. A row opens the post's
 * detail by id, and the head's add opens the add form. Both are opened for a result, and the list
 * reloads when either screen hands back RESULT_OK or 200.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hpost.activity.HrPostAddActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.modules.hpost.adapter.HrPostListAdapter;

/**
 * The HR's job posts: a row opens the post, the head's add opens a new one; the list loads again
 * when a post was added or changed.
 */
public class HrPostMngFragment extends PullRefreshFragment {

	/**
	 * Request codes for the two screens. onActivityResult does not tell them apart.
	 */
	private static final int ADD_POST = 1;
	private static final int SHOW_POST = 2;
	private HrPostListAdapter mAdapter;

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once and kept, so onItemClick reads rows from the same adapter the list shows.
		if (mAdapter == null) {
			mAdapter = new HrPostListAdapter(this);
		}
		return mAdapter;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onAdd(View v) {
				startActivityForResult(new Intent(getActivity(), HrPostAddActivity.class), ADD_POST);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked position is shifted down by one before the lookup, so position 1 reads row 0
		// of the adapter's data.
		Object postId = getAdapterData(position - 1, "postId", mAdapter);
		if (postId != null) {
			// The id goes as a string extra, which the detail screen reads with
			// getParamStringActivity.
			startActivityForResult(new Intent(getActivity(), HrPostDetailActivity.class).putExtra("postId", String.valueOf(postId)), SHOW_POST);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the code HrEditPostFragment hands back, and RESULT_OK the one the add form hands
		// back. Any other code leaves the list as it is.
		if (resultCode == Activity.RESULT_OK || resultCode == 200) {
			refreshData();
		}
	}
}
