/*
 * Feeds PullRefreshFragment a single lazily created InterviewerPostHolder, reads the tapped row's
 * postId and postName from it to open HrVideoInterviewerPostListActivity, and calls refreshData
 * when that activity returns.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerPostListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.InterviewerPostHolder;

import live.yizijob.mobile.android.R;

/**
 * The HR's posts with video interviews to watch, and how many; a post opens its interviews, and
 * the list reloads when they close.
 */
public class HrVideoInterViewerListFragment extends PullRefreshFragment {

	private InterviewerPostHolder holder;

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once and reused, so the click handler and the refresh read the same holder.
		if (holder == null) {
			holder = new InterviewerPostHolder(this);
		}
		return holder;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_post_msg2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mFrameActivity, HrVideoInterviewerPostListActivity.class);
		// The holder is read one row below the list position: a tap at position 1 reads holder row
		// 0.
		intent.putExtra("postId", ValueConverter.asString(getAdapterData(position - 1, "postId", holder)));
		intent.putExtra("postName", ValueConverter.asString(getAdapterData(position - 1, "postName", holder)));
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on any request and result code, even when the interviews screen closed without
		// changes.
		refreshData();
	}
}
