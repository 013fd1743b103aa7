/*
 * Drives a talent search screen. The head holds a SearchHeadFragment, preset with a city and a
 * hint, and this activity listens for its query callbacks. The main container first shows the
 * search history. A submit stores the city and query as parameters, records the query in the
 * history, and swaps in a SearchTalentConditionFragment. Clearing the text swaps the history back
 * in.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.SearchHeadFragment;
import com.valberix.mobile.android.common.listener.SearchQueryListener;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrSearchHistoryFragment;
import com.valberix.mobile.android.modules.hfindtalent.fragment.SearchTalentConditionFragment;

public class SearchTalentActivity extends BaseFrameActivity implements SearchQueryListener {
	/**
	 * Set only in initHeadWidget and returned in place of the base class's head fragment, so it is
	 * null before that call.
	 */
	private SearchHeadFragment headFragment;
	/**
	 * Kept as a field so onQueryTextChange can put the same history instance back after a search
	 * has replaced it.
	 */
	private HrSearchHistoryFragment hrSearchHistoryFragment;
	@Override
	protected void initData(Intent data) {
	}

	@Override
	public SearchHeadFragment getHeadFragment() {
		return headFragment;
	}

	@Override
	protected void initHeadWidget() {
		headFragment = new SearchHeadFragment();
		// The city selector is made visible and preset, so a submit carries this city unless the
		// user changes it.
		headFragment.setQueryCityVisibility(View.VISIBLE);
		headFragment.setQueryCity("北京");
		headFragment.setQueryHint("请输入搜索内容");
		replaceFragment(ContainerId.HEAD, headFragment);
		// Registering this activity routes both the submit and the text-change callbacks to the
		// methods below.
		headFragment.setOnQueryTextListener(this);
	}

	@Override
	protected void initMainWidget() {
		hrSearchHistoryFragment = new HrSearchHistoryFragment();
		replaceFragment(ContainerId.MAIN, hrSearchHistoryFragment);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public boolean onQueryTextSubmit(String queryCity, String query) {
		SearchTalentConditionFragment stf = new SearchTalentConditionFragment();
		// The city and query are stored before the condition fragment is placed.
		storeParam("cityName",queryCity);
		storeParam("queryText",query);
		// The submitted text is passed to the history fragment's save method before the result
		// fragment replaces it on screen.
		hrSearchHistoryFragment.save(query);
		replaceFragment(ContainerId.MAIN, stf);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// TextUtils.isEmpty is true for both null and "". Only a cleared box restores the history,
		// so typing "a" leaves the current main fragment in place. The null check skips the swap
		// if the history fragment has not been created yet.
		if(TextUtils.isEmpty(newText) && hrSearchHistoryFragment !=null){
			replaceFragment(ContainerId.MAIN,hrSearchHistoryFragment);
		}
		return true;
	}
}
