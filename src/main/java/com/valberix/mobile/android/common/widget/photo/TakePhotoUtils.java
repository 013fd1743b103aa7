package com.valberix.mobile.android.common.widget.photo;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Picks a picture for a fragment from the phone's album; the picture's address comes back to the
 * fragment's onActivityResult with request code CHOOSE_PICTURE.
 */
public class TakePhotoUtils {

	public static final int CHOOSE_PICTURE = 1;
	private final Fragment fragment;

	public TakePhotoUtils(Fragment fragment) {
		this.fragment = fragment;
	}

	public void openAlbum() {
		fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), CHOOSE_PICTURE);
	}
}
