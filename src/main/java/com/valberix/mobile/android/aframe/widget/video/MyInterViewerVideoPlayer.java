/*
 * Plays one video in place of its cover. setVideo loads the cover picture and shows it over a
 * VideoView with a centred play button. A tap on the button starts the video and hides both the
 * cover and the button. The video played is the one passed to setVideo last; until setVideo is
 * called, the button does nothing.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.ImageOptionsUtil;

import live.yizijob.mobile.android.R;

/**
 * A video player: shows the video's cover with a play button; the button plays the video in place.
 */
public class MyInterViewerVideoPlayer extends FrameLayout {

	private final VideoView videoView;
	private final ImageView cover;
	private final TextView play;
	private VideoDto video;

	public MyInterViewerVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		videoView = new VideoView(context);
		// Added first so it lies at the bottom; the cover and then the button, added later, are
		// drawn over it.
		addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		cover = new ImageView(context);
		cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		play = new TextView(context);
		play.setText("播放");
		play.setTextColor(getResources().getColor(R.color.white));
		play.setBackgroundColor(getResources().getColor(R.color.head_button));
		// Padding is in raw pixels, not scaled by screen density.
		play.setPadding(40, 20, 40, 20);
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
			}
		});
		addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setVideo(VideoDto video) {
		this.video = video;
		ImageLoader.getInstance().displayImage(video.getCover(), cover,
				ImageOptionsUtil.createOptions(R.drawable.stub, R.drawable.stub, R.drawable.stub));
		// Showing both again brings back the cover and the button after an earlier play.
		cover.setVisibility(VISIBLE);
		play.setVisibility(VISIBLE);
	}

	private void play() {
		if (video != null) {
			// The stored path goes through HttpUtil.resolve before the player opens it.
			videoView.setVideoPath(HttpUtil.resolve(video.getPath()));
			videoView.start();
			cover.setVisibility(GONE);
			play.setVisibility(GONE);
		}
	}
}
