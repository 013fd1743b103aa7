package com.valberix.mobile.android.aframe.widget.video;

import java.io.Serializable;

/**
 * A video to play: its cover picture and its address.
 */
public class VideoDto implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String cover;
	private final String path;

	public VideoDto(String cover, String path) {
		this.cover = cover;
		this.path = path;
	}

	public String getCover() {
		return cover;
	}

	public String getPath() {
		return path;
	}
}
