/*
 * Feeds a view pager with one interview page fragment per map, each built from the map at the
 * page's position and that position. getCount gives 0 while no list is set.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerPostListItemFragment;

import java.util.List;
import java.util.Map;

public class VideoInterviewPagerAdapter extends FragmentStatePagerAdapter {
	private List<Map<String, Object>> items;


	public VideoInterviewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return HrVideoInterViewerPostListItemFragment
				.newInstance(items.get(position), position);
	}

	@Override
	public int getCount() {
		return (items == null ? 0 : items.size());
	}

	/**
	 * Keeps the given list itself; the pager sees new items only once the caller notifies it.
	 */
	public void setItems(List<Map<String, Object>> freshData) {
		this.items = freshData;
	}

}
