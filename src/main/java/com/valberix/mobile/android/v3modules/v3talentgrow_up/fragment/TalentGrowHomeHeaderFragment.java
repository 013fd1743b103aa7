/*
 * Sets up the growth tab's header: runs the inherited widget setup first, then shows the common
 * title view and sets its text.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.CommonSelfHeadFragment;

import live.yizijob.mobile.android.R;

/**
 * 成长tab头部
 * 
 * 
 */
public class TalentGrowHomeHeaderFragment extends CommonSelfHeadFragment {

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);

		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("成长");
	}
}
