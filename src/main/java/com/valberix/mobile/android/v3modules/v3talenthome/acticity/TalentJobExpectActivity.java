/*
 * Hosts TalentJobExpectFragment in the main container under a titled head with a back icon. It
 * reads no extras; the RESULT_OK answer is set by the fragment's save.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentJobExpectFragment;

import live.yizijob.mobile.android.R;

/**
 * 求职意向: the talent's job expectation, to view and save; saved, it answers RESULT_OK.
 */
public class TalentJobExpectActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("求职意向");
	}

	@Override
	protected void initMainWidget() {
		// The fragment loads, edits and saves the expectation itself.
		replaceFragment(ContainerId.MAIN, new TalentJobExpectFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
