/*
 * Hosts the talent-push screen: initData stores chanceId and resumeId from the intent as
 * parameters, the header shows back, title and share icons, and initMainWidget places a new
 * PushTelentFragment in the main container.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.htalentmng.fragment.PushTelentFragment;

import live.yizijob.mobile.android.R;

public class PushTalentActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent intent) {
		String chanceId = intent.getStringExtra("chanceId");
		String resumeId = intent.getStringExtra("resumeId");
		// Both extras are stored as received, even when the intent lacks them.
		storeParam("chanceId", chanceId);
		storeParam("resumeId", resumeId);
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_share, View.VISIBLE);

		setTitle("人才推送");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new PushTelentFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
