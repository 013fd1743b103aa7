/*
 * Plays a single video: its only job is to supply VideoInfoModel as the data source, and the
 * layout holds the player. No widgets are set up here.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.view.View;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talenthome.model.VideoInfoModel;

import live.yizijob.mobile.android.R;

/**
 * The player of the video that the screen keeps as videoPath, with its cover coverPath.
 */
public class TalentVideoPlayFragment extends BaseFrameFragment {

	private VideoInfoModel model;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_video_play;
	}

	@Override
	protected void initWidget(View view) {
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		// Built on first use so later calls return the same model.
		if (model == null) {
			model = new VideoInfoModel(this);
		}
		return model;
	}
}
