package com.valberix.mobile.android.aframe.model.entity;

/**
 * An image to load from its address, with the names of the drawables shown while it loads, when it
 * has no address, and when it fails.
 */
public class ImageData {

	private String url;
	private String loadingImage;
	private String emptyImage;
	private String failImage;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLoadingImage() {
		return loadingImage;
	}

	public void setLoadingImage(String loadingImage) {
		this.loadingImage = loadingImage;
	}

	public String getEmptyImage() {
		return emptyImage;
	}

	public void setEmptyImage(String emptyImage) {
		this.emptyImage = emptyImage;
	}

	public String getFailImage() {
		return failImage;
	}

	public void setFailImage(String failImage) {
		this.failImage = failImage;
	}
}
