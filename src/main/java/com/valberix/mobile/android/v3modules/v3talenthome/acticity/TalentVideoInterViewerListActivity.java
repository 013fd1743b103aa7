/*
 * Hosts TalentVideoInterViewerListFragment in the main container under a titled head with a back
 * icon. initData reads nothing, so every launch looks the same.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoInterViewerListFragment;

import live.yizijob.mobile.android.R;

/**
 * 视频面试: the talent's video interviews. Push type 8 opens it, with no extras.
 */
public class TalentVideoInterViewerListActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("视频面试");
	}

	@Override
	protected void initMainWidget() {
		// The fragment loads the interview list itself.
		replaceFragment(ContainerId.MAIN, new TalentVideoInterViewerListFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
