/*
 * Keeps the intent's id with storeParam and shows TalentVideoInterviewInfoFragment in the main
 * container under a titled head with a back icon.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterviewInfoFragment;

import live.yizijob.mobile.android.R;

/**
 * One video interview (extra id): its three questions with their answers, and its submission.
 */
public class TalentVideoInterviewInfoActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		// A missing extra is stored as null under the same key.
		storeParam("id", intent.getStringExtra("id"));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("视频面试");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new TalentVideoInterviewInfoFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
