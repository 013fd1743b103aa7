/*
 * Sets up the shared head of the hosting activity for this tab. It first resets every head item,
 * then shows only the title and the search icon, and routes search to the search screen. The
 * entries come from an adapter created once. A tapped row passes that entry's navName and
 * navActionUri to the talent list activity.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hfindtalent.activity.HrFindTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.adapter.FindTalentHeaderAdapter;

import live.yizijob.mobile.android.R;

/**
 * 找人才, the HR home: the find-talent entries, each opening its list of talents, and the talent
 * search from the head.
 */
public class HrFindTalentFragment extends PullRefreshFragment {

	private FindTalentHeaderAdapter entries;

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		// Reset first, so head items left visible by an earlier screen don't remain on this tab.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_search, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle(getString(R.string.tab_find_talent));
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSearch(View v) {
				startActivity(new Intent(mFrameActivity, SearchTalentActivity.class));
			}
		});
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once and reused, so the list and onItemClick read the same adapter.
		if (entries == null) {
			entries = new FindTalentHeaderAdapter(this);
		}
		return entries;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is read at position - 1: tapping list position 1 reads adapter row 0.
		startActivity(new Intent(mFrameActivity, HrFindTalentActivity.class)
				.putExtra("navName", ValueConverter.asString(getAdapterData(position - 1, "navName", entries)))
				.putExtra("navActionUri", ValueConverter.asString(getAdapterData(position - 1, "navActionUri", entries))));
	}
}
