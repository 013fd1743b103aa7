/*
 * Shows back and title on the head, titles it with the activity's navName parameter, and lists
 * talents through an adapter created once. A tapped row hands that row's item to the resume detail
 * screen.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hfindtalent.adapter.FindTalentNearbyAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import live.yizijob.mobile.android.R;

/**
 * The talents of one find-talent entry (navName, navActionUri), page by page; a row opens the
 * resume.
 */
public class HrSearchTalentNavActionFragment extends PullRefreshFragment {

	private FindTalentNearbyAdapter talents;

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		mFrameActivity.getHeadFragment().setVisibility(R.id.icon_back, View.VISIBLE);
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle(getParamStringActivity("navName"));
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once, so the list and onItemClick share the adapter.
		if (talents == null) {
			talents = new FindTalentNearbyAdapter(this);
		}
		return talents;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is taken at position - 1, so list position 1 opens the talent in adapter row 0.
		HrSeeTalentResumeDetailActivity.open(mFrameActivity, talents.getItem(position - 1));
	}
}
