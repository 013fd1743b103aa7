/*
 * Shows a recorded cast. initWidget reads the title, user name and head picture with
 * getParamStringActivity into a map and binds them to three views by key order. When a playbackUrl
 * parameter exists, it starts that video at once with a standard media controller. Clicking the
 * close button finishes the hosting activity.
 */
package com.valberix.mobile.android.v3modules.v3common.fragment.cast;

import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Plays back a recorded cast from the host's playbackUrl, under its title and its creator's name
 * and head picture.
 */
public class CommonCastTurnPlayerFragment extends BaseFrameFragment {

	private static final String[] SHOWN_KEYS = {"webcastTitle", "userName", "headPic"};

	@Override
	protected int getLayout() {
		return R.layout.cast_turn_player;
	}

	@Override
	protected void initWidget(View view) {
		Map<String, Object> shown = new HashMap<String, Object>();
		for (String key : SHOWN_KEYS) {
			shown.put(key, getParamStringActivity(key));
		}
		// Keys and view ids pair by index, so the two arrays must keep the same order and length.
		ViewDataBinder binder = ViewDataBinder.forFields(view, SHOWN_KEYS, new int[]{R.id.tv_cast_title, R.id.tv_cast_user, R.id.iv_cast_head});
		binder.setData(shown);
		binder.refresh();
		view.findViewById(R.id.tv_cast_close).setOnClickListener(this);
		String playbackUrl = getParamStringActivity("playbackUrl");
		// Without a playbackUrl the screen shows only the details and plays no video.
		if (playbackUrl != null) {
			VideoView video = (VideoView) view.findViewById(R.id.vv_cast_playback);
			video.setMediaController(new MediaController(mFrameActivity));
			video.setVideoURI(Uri.parse(playbackUrl));
			video.start();
		}
	}

	@Override
	public void onClick(View v) {
		mFrameActivity.finish();
	}
}
