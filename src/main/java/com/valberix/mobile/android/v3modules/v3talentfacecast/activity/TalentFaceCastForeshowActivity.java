/*
 * Stores defaultIndex from the starting intent and shows LiveForeshowFragment in the main
 * container under a titled head with a back icon.
 */
package com.valberix.mobile.android.v3modules.v3talentfacecast.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.LiveForeshowFragment;

import live.yizijob.mobile.android.R;

/**
 * The live and upcoming casts; the extra defaultIndex picks the page shown first (0 live, 1
 * upcoming).
 */
public class TalentFaceCastForeshowActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		// A missing extra counts as 0, so the live page comes first.
		storeParam("defaultIndex", intent.getIntExtra("defaultIndex", 0));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_back, View.VISIBLE);
		// The title comes from the cast tab's string resource, not from fixed text.
		setTitle(getString(R.string.tab_cast));
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new LiveForeshowFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
