/*
 * Shows a video's cover with a notice over a VideoView, and plays the video when the whole view is
 * tapped. setVideo and setShowVideo both stop playback and return to the cover. showCover picks
 * the notice from two pieces of shared state: whether the video may be shown, and whether the
 * stored video has a non-empty path. A tap plays only when both hold, so a missing path or
 * setShowVideo(false) leaves the cover and its notice in place.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.aframe.util.HttpUtil;
import com.valberix.mobile.android.aframe.util.StringUtils;

/**
 * A video in place: its cover with a notice until a tap plays it. setShowVideo(false) keeps the
 * video from the viewer.
 */
public class MyVideoPlayer extends FrameLayout implements View.OnClickListener {

	private final VideoView mVideoView;
	private final ImageView mCover;
	private final TextView mNotice;
	private VideoDto mVideo;
	private boolean mShowVideo = true;

	public MyVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		mVideoView = new VideoView(context);
		addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
		mCover = new ImageView(context);
		mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mNotice = new TextView(context);
		mNotice.setTextColor(Color.WHITE);
		addView(mNotice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// The listener is the whole frame, so a tap anywhere on the cover or the notice counts.
		setOnClickListener(this);
		showCover();
	}

	public void setVideo(VideoDto video) {
		mVideo = video;
		mVideoView.stopPlayback();
		// Cleared first so that a video with no loadable cover doesn't keep the previous video's
		// picture.
		mCover.setImageDrawable(null);
		// Only covers whose address starts with "http" are loaded; other addresses, and null,
		// leave the cover blank.
		if (video != null && video.getCover() != null && video.getCover().startsWith("http")) {
			ImageLoader.getInstance().displayImage(video.getCover(), mCover);
		}
		showCover();
	}

	public void setShowVideo(boolean showVideo) {
		mShowVideo = showVideo;
		mVideoView.stopPlayback();
		showCover();
	}

	private boolean hasVideo() {
		return mVideo != null && !StringUtils.isEmpty(mVideo.getPath());
	}

	private void showCover() {
		mCover.setVisibility(VISIBLE);
		mNotice.setVisibility(VISIBLE);
		// Three cases, checked in this order: video not allowed, then a playable path, then no
		// video.
		mNotice.setText(!mShowVideo ? "认证企业可查看视频" : hasVideo() ? "点击播放" : "暂无视频");
	}

	@Override
	public void onClick(View v) {
		if (mShowVideo && hasVideo()) {
			mCover.setVisibility(GONE);
			mNotice.setVisibility(GONE);
			mVideoView.setVideoURI(Uri.parse(HttpUtil.resolve(mVideo.getPath())));
			mVideoView.start();
		}
	}
}
