/*
 * Shows a resume-detail screen in the BaseFrameActivity frame: a back icon and a fixed title in
 * the head, a plain TalentResumeFragment in the main container and a plain
 * TalentDetailOptionFragment in the bottom one. Neither fragment is given visibility settings or
 * listeners, so both run with their defaults.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import java.util.HashMap;

import live.yizijob.mobile.android.R;

public class Copy_2_of_TalentDetailActivity extends BaseFrameActivity {
	@Override
	protected void initData(Intent data) {
		// The itemData extra must be a serializable HashMap. A missing extra gives null, which
		// casts without error, but any other serializable type throws ClassCastException here.
		@SuppressWarnings("unchecked")
		HashMap<String, Object> infoMap = (HashMap<String, Object>)data.getSerializableExtra("itemData");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back,View.VISIBLE);
		setVisibility(R.id.tv_common_title,View.VISIBLE);
		setTitle("某某的简历");
	}

	@Override
	protected void initMainWidget() {
		TalentResumeFragment trf = new TalentResumeFragment();
		replaceFragment(ContainerId.MAIN, trf);
	}

	@Override
	protected void initBottomWidget() {
		// *****添加界面底部空间布局
		TalentDetailOptionFragment talentOptionFragment = new TalentDetailOptionFragment();
		replaceFragment(ContainerId.BOTTOM, talentOptionFragment);
	}
}
