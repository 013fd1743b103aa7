package com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;

import java.util.Map;

/**
 * 精英集训营: the rolling lines of the camps (rollInfo) and the address of their review page
 * (location); the page shows them itself.
 */
public class EliteAdapter extends BaseFragmentModel {

	private GrowHomeModel repository;

	public EliteAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[0];
	}

	@Override
	protected int[] getViewIds() {
		return new int[0];
	}

	@Override
	protected void initRepository(Context context) {
		repository = new GrowHomeModel(context);
	}

	@Override
	protected Map<String, Object> getData() {
		return repository.loadEliteHome();
	}
}
