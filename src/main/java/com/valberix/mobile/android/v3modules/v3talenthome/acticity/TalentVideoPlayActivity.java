/*
 * Offers playOnClick for starting playback from a video wall. On launch it keeps the two extras
 * with storeParam and shows TalentVideoPlayFragment in the main container under a titled head.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.acticity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.ItemClickListener;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentVideoPlayFragment;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Plays one video (extras videoPath and coverPath).
 */
public class TalentVideoPlayActivity extends BaseFrameActivity {

	/** Plays the tapped video of a video wall (a map with s_videoUrl and s_videoCoverUrl). */
	public static ItemClickListener playOnClick(final Context context) {
		// The listener holds the given context and starts each video page from it.
		return new ItemClickListener() {
			@Override
			public void onItemClick(View ownerView, int position, Object data) {
				// data must be a map, as a video wall passes it; anything else fails the cast.
				Map<?, ?> video = (Map<?, ?>) data;
				Intent intent = new Intent(context, TalentVideoPlayActivity.class);
				intent.putExtra("videoPath", ValueConverter.asString(video.get("s_videoUrl")));
				intent.putExtra("coverPath", ValueConverter.asString(video.get("s_videoCoverUrl")));
				// HrResumeManagerFragment wires this listener to its video wall.
				context.startActivity(intent);
			}
		};
	}

	@Override
	protected void initData(Intent intent) {
		// Absent extras are stored as null.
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
