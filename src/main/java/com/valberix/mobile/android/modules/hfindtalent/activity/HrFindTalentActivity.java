/*
 * Opens a talent-search navigation screen. It copies the navName and navActionUri intent extras
 * into the activity's stored parameters and attaches the default head listener. It then places an
 * HrSearchTalentNavActionFragment in the main container and leaves the bottom empty.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrSearchTalentNavActionFragment;

public class HrFindTalentActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent data) {
		String navName = data.getStringExtra("navName");
		String navActionUri = data.getStringExtra("navActionUri");
		// Both extras are stored with no emptiness check, so an absent extra is passed to
		// storeParam as null.
		storeParam("navActionUri",navActionUri);
		storeParam("navName",navName);
	}

	@Override
	protected void initHeadWidget() {
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener());
	}

	@Override
	protected void initMainWidget() {
		replaceFragment(ContainerId.MAIN, new HrSearchTalentNavActionFragment());
	}

	@Override
	protected void initBottomWidget() {
	}
}
