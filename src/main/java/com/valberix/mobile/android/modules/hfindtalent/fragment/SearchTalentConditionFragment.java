/*
 * Uses its own layout, holding a city row, a city list and the results. The city list is built
 * from a string array whose entries start with their sort letter, and a tap on the city row shows
 * or hides it. Picking a city hides the list, shows the city, stores it as the activity's cityName
 * parameter, passes it to the search head and reloads the results.
 */
package com.valberix.mobile.android.modules.hfindtalent.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.former.citylist.City;
import com.valberix.mobile.android.former.citylist.CityListAdapter;
import com.valberix.mobile.android.modules.hfindtalent.activity.SearchTalentActivity;
import com.valberix.mobile.android.modules.hfindtalent.adapter.FindTalentSearchAdapter;
import com.valberix.mobile.android.v2modules.v2hrfindtalent.activity.HrSeeTalentResumeDetailActivity;

import java.util.ArrayList;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * The talents found for the search (cityName, queryText), page by page; a row opens the resume.
 * The city row opens the city list, and a city picked there searches again in that city.
 */
public class SearchTalentConditionFragment extends PullRefreshFragment {

	private FindTalentSearchAdapter talents;
	private TextView mCity;
	private ListView mCities;

	@Override
	protected int getLayout() {
		return R.layout.talent_search_condition;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		mCity = (TextView) view.findViewById(R.id.tv_search_city);
		mCity.setText(getParamStringActivity("cityName"));
		view.findViewById(R.id.ll_search_city).setOnClickListener(this);
		List<City> cities = new ArrayList<City>();
		for (String city : getResources().getStringArray(R.array.talent_search_cities)) {
			// Each entry is split after its first character: that character becomes the sort
			// letter and the rest the name. "Xabc" gives the name "abc" under "X".
			cities.add(new City(city.substring(1), city.substring(0, 1)));
		}
		mCities = (ListView) view.findViewById(R.id.lv_search_city);
		mCities.setAdapter(new CityListAdapter(mFrameActivity, cities));
		mCities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String city = ((City) parent.getItemAtPosition(position)).getName();
				mCities.setVisibility(View.GONE);
				mCity.setText(city);
				// Stored and passed to the head before refreshData, so the reload runs with the
				// new city.
				mFrameActivity.storeParam("cityName", city);
				((SearchTalentActivity) mFrameActivity).getHeadFragment().setQueryCity(city);
				refreshData();
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_search_city) {
			// Each tap on the city row flips the list between shown and gone.
			mCities.setVisibility(mCities.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (talents == null) {
			talents = new FindTalentSearchAdapter(this);
		}
		return talents;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		// The picture shown when the search finds no talent.
		return R.drawable.null_search_talent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1: list position 1 opens the talent in adapter row 0.
		HrSeeTalentResumeDetailActivity.open(mFrameActivity, talents.getItem(position - 1));
	}
}
