/*
 * List adapter for talent search results from FindTalentSearchSource, filtered by city and query
 * text. Both paging methods read cityName and queryText again from the adapter's params, so a
 * changed param applies to the next page fetched. The row layout and the field-to-view mapping
 * match the nearby adapter.
 */
package com.valberix.mobile.android.modules.hfindtalent.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hfindtalent.search.FindTalentSearchSource;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class FindTalentSearchAdapter extends DataAdapter {

	private FindTalentSearchSource dataSource;
	private String cityName = "";
	private String queryText = "";
    public FindTalentSearchAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Entries pair by index with getViewIds, so adding a field needs a view id at the same
        // position.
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
    	
    	queryText = getParam("queryText");
    	cityName = getParam("cityName");
		return dataSource.loadNextPage(cityName,queryText);
    }

    @Override
    protected List<Map<String, Object>> getData() {
    	
    	cityName = getParam("cityName");
    	queryText = getParam("queryText");
    	return dataSource.loadFirstPage(cityName,queryText);
    }

    @Override
    protected void initRepository(Context c) {
        // dataSource stays null until this runs, and both loaders depend on it.
        dataSource = new FindTalentSearchSource(c);
    }
}
