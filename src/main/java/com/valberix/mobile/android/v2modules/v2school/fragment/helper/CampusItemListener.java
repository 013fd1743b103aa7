package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.common.listener.ItemClickListener;

/**
 * Opens the campus activity of a row whose button was tapped, from the list's fragment.
 */
public class CampusItemListener implements ItemClickListener {

	private final Fragment fragment;

	public CampusItemListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View ownerView, int position, Object data) {
		CampusRouter.open(fragment.getActivity(), data, 1);
	}
}
