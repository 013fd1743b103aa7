package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentProveBookFragment;

import live.yizijob.mobile.android.R;

/**
 * 我的证书: the certificate images of a resume (extra resumeId; the talent's own for none), with
 * the head's upload button.
 */
public class TalentProveBookActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		storeParam("resumeId", intent.getStringExtra("resumeId"));
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.right_icon_btn, View.VISIBLE);
		setTitle("我的证书");
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new TalentProveBookFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
