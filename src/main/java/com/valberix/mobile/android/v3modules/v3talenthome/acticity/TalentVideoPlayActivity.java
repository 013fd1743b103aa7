package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoPlayFragment;

import live.yizijob.mobile.android.R;

/**
 * Plays one video (extras videoPath and coverPath).
 */
public class TalentVideoPlayActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		storeParam("videoPath", intent.getStringExtra("videoPath"));
		storeParam("coverPath", intent.getStringExtra("coverPath"));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("视频");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new TalentVideoPlayFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
