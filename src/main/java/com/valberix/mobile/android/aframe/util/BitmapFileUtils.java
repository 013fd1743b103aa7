package com.valberix.mobile.android.aframe.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads pictures from files, and shows pictures from addresses.
 */
public class BitmapFileUtils {

	/** The picture of the file, read at 1/scale of its size (0 or 1: full size); null if it holds none. */
	public static Bitmap decodeFile(File file, int scale) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = Math.max(1, scale);
		FileInputStream in = new FileInputStream(file);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** Shows the picture at the address in the view; the default picture while it loads, for none, or on failure. */
	public static void loadImage(ImageView view, String url, int defaultImage) {
		ImageLoader.getInstance().displayImage(url, view, ImageOptionsUtil.createOptions(defaultImage, defaultImage, defaultImage));
	}
}
