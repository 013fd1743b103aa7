/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): the stickers. One catalog ships here, each
 * sticker a picture among the resources.
 */
package com.netease.nim.uikit.session.emoji;

import com.netease.nim.uikit.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class StickerManager {

	public static final String CATALOG = "basic";
	public static final String[] CHARTLETS = {"smile", "heart"};
	private static final int[] PICTURES = {R.drawable.nim_sticker_smile, R.drawable.nim_sticker_heart};
	private static final StickerManager INSTANCE = new StickerManager();

	public static StickerManager getInstance() {
		return INSTANCE;
	}

	/** The picture's address for the image loader; null for a sticker not shipped. */
	public String getStickerBitmapUri(String catalog, String chartlet) {
		for (int i = 0; i < CHARTLETS.length; i++) {
			if (CATALOG.equals(catalog) && CHARTLETS[i].equals(chartlet)) {
				return "drawable://" + PICTURES[i];
			}
		}
		return null;
	}

	/** The loader's options; the picture fits its view, whatever its largest edge (size). */
	public DisplayImageOptions getStickerImageOptions(int size) {
		return new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}
}
