package com.valberix.mobile.android.v3modules.v3common.fragment.cast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.CommonCastOrderFragment;

import java.util.Map;

/**
 * The user's cast orders to pick one from: the picked order goes back to the screen that asked
 * (castId, castTitle, castIntro); the first row, a new order, goes back without one.
 */
public class CommonChoiceMyCastOrderFragment extends CommonCastOrderFragment {

	private static final String[] RESULT_KEYS = {"castId", "castTitle", "castIntro"};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = getDataAdapter().getItem(position - 1);
		if (position > 1 && item instanceof Map) {
			Intent data = new Intent();
			for (String key : RESULT_KEYS) {
				data.putExtra(key, ValueConverter.asString(((Map<?, ?>) item).get(key)));
			}
			mFrameActivity.setResult(Activity.RESULT_OK, data);
		}
		mFrameActivity.finish();
	}
}
