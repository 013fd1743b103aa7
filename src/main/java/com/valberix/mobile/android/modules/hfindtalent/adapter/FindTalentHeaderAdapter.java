/*
 * Configures the base FragmentListAdapter with module key hr_find_talent and an item limit of 8.
 */
package com.valberix.mobile.android.modules.hfindtalent.adapter;

import android.support.v4.app.Fragment;

import com.valberix.mobile.android.common.data.adapter.FragmentListAdapter;

public class FindTalentHeaderAdapter extends FragmentListAdapter {

	public FindTalentHeaderAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected int getItemLimit() {
		return 8;
	}

	@Override
	protected String getModuleKey() {
		return "hr_find_talent";
	}

}
