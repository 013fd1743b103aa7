/*
 * Reads the circle's name and id from the starting intent, titles the head with the name, and
 * fills the main area with the member list fragment.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleMemberListFragment;

import live.yizijob.mobile.android.R;

/**
 * The members of one circle; the circle's id is kept for the member list's model.
 */
public class HrCircleMemberActivity extends BaseFrameActivity {

	private String circleName;

	@Override
	protected void initData(Intent intent) {
		circleName = intent.getStringExtra("circleName");
		// Stored as a parameter of the activity, where the list fragment can read it; a missing
		// extra gives null for both values.
		storeParam("circleId", intent.getStringExtra("circleId"));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle(circleName);
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new HrCircleMemberListFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
