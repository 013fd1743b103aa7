/*
 * Lists the industries held locally. Picking one opens the class screen with that industry's key
 * and name. Only a class picked there and returned with RESULT_OK is handed back, so a cancelled
 * class pick leaves this screen open with nothing handed back.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;

import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyClassifyActivity;

import java.util.Map;

/**
 * Picks a post's industry, then one of its classes (PostIndustyClassifyActivity); the class picked
 * is handed back, with its industry as "parentKey".
 */
public class PostIndustryFragment extends OptionPickFragment {

	private static final int PICK_CLASS = 1;

	@Override
	protected Map<String, Object> getOptions() {
		return LocalDataManager.getIndustryMap();
	}

	@Override
	protected String getPickTitle() {
		return "职位行业";
	}

	@Override
	protected void onPick(String key, String value) {
		// The industry's key becomes the class screen's "key", which chooses the classes it lists,
		// and the industry's name becomes that screen's title.
		startActivityForResult(new Intent(getActivity(), PostIndustyClassifyActivity.class).putExtra("key", key)
				.putExtra("value", value), PICK_CLASS);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_CLASS && resultCode == Activity.RESULT_OK) {
			handBack(data);
		}
	}
}
