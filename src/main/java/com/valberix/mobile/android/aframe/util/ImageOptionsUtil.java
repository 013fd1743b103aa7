package com.valberix.mobile.android.aframe.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader: the pictures shown while loading, for no address, and on
 * failure; loaded images are kept in memory.
 */
public class ImageOptionsUtil {

	public static DisplayImageOptions createOptions(int loadingImage, int emptyImage, int failImage) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingImage).showImageForEmptyUri(emptyImage)
				.showImageOnFail(failImage).cacheInMemory(true).build();
	}
}
