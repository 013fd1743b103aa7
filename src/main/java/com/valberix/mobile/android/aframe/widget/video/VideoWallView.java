/*
 * Builds one horizontal row of tiles from a list of video records. Each tile is a cover picture
 * loaded from s_videoCoverUrl above a label built from videoOrder. setVideos replaces every tile
 * each time it runs. A tap on a tile reports that tile's index and record to the listener set by
 * setOnVideoClickListener.
 */
package com.valberix.mobile.android.aframe.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valberix.mobile.android.aframe.util.ImageOptionsUtil;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.listener.ItemClickListener;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A row of videos, each its cover with its number (s_videoCoverUrl, videoOrder); a tap on one
 * tells the listener its position and record.
 */
public class VideoWallView extends LinearLayout {

	private ItemClickListener listener;

	public VideoWallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnVideoClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	public void setVideos(List<Map<String, Object>> videos) {
		removeAllViews();
		// Turns 96 density-independent pixels into pixels; at density 2.0 this is 192, so each
		// cover is 192 by 144 pixels.
		int size = (int) (96 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < videos.size(); i++) {
			// Copied to final locals so that each tile's click handler keeps its own index and
			// record.
			final int position = i;
			final Map<String, Object> video = videos.get(i);
			LinearLayout tile = new LinearLayout(getContext());
			tile.setOrientation(VERTICAL);
			tile.setPadding(8, 8, 8, 8);
			ImageView cover = new ImageView(getContext());
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(ValueConverter.asString(video.get("s_videoCoverUrl")), cover,
					ImageOptionsUtil.createOptions(R.drawable.stub, R.drawable.stub, R.drawable.stub));
			tile.addView(cover, new LayoutParams(size, size * 3 / 4));
			TextView label = new TextView(getContext());
			label.setText("视频 " + ValueConverter.asString(video.get("videoOrder")));
			tile.addView(label);
			tile.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so it may be set before or after
					// setVideos; with no listener, taps are ignored.
					if (listener != null) {
						listener.onItemClick(VideoWallView.this, position, video);
					}
				}
			});
			addView(tile);
		}
	}
}
