/*
 * Hosts HrResumeManagerFragment in the main container under a titled head with a back icon; it
 * reads no extras and has no bottom part.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3hrmy.fragment.HrResumeManagerFragment;

import live.yizijob.mobile.android.R;

/**
 * 简历管理: the resumes that fit the HR's chosen post.
 */
public class HrResumeManagerActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("简历管理");
	}

	@Override
	protected void initMainWidget() {
		// The fragment sets up the head's right button and its lists itself.
		replaceFragment(ContainerId.MAIN, new HrResumeManagerFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
