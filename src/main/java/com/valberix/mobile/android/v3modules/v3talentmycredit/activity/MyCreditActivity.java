/*
 * Screen shell for the credit page: a back button and a title taken from a string resource. The
 * main area is handed to MyCreditFragment. No intent data is read.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.v3modules.v3talentmycredit.fragment.MyCreditFragment;

import live.yizijob.mobile.android.R;

/**
 * 我的信用: the user's credit grade and credit files, in MyCreditFragment.
 */
public class MyCreditActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle(getString(R.string.entry_credit));
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new MyCreditFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
