/*
 * List adapter for nearby talent rows loaded from FindTalentRemoteSource. Each row's fields map by
 * index onto the item layout's views. Both the first and the next page are fetched with the
 * navActionUri param, which is read again on each call.
 */
package com.valberix.mobile.android.modules.hfindtalent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hfindtalent.search.FindTalentRemoteSource;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class FindTalentNearbyAdapter extends DataAdapter {

	private FindTalentRemoteSource dataSource;
	private String actionUri = "";
	
	public FindTalentNearbyAdapter(Fragment f) {
		super(f);
	}

	@Override
	protected String[] getFieldNames() {
		// Order must match getViewIds: userSex goes to talent_item_iv_sex, postName to
		// talent_item_manager, and so on.
		return new String[] { "userSex","videoCover","ivImage","telentName","salary","postName","place" };
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.talent_item_iv_sex, R.id.talent_item_video_cover, R.id.talent_item_iv_image,
						  R.id.talent_item_name, R.id.talent_item_salary, R.id.talent_item_manager,
						  R.id.talent_item_place};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hr_search_talent_item_layout;
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		
		actionUri = getParam("navActionUri");
		return dataSource.loadNextPage(actionUri);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		
		actionUri = getParam("navActionUri");
		
		return dataSource.loadFirstPage(actionUri);
	}

	@Override
	protected void initRepository(Context c) {
		// getData and getNextPage use dataSource, so this must run before them.
		dataSource = new FindTalentRemoteSource(c);
	}

}
