/*
 * Offers the salary options held by LocalDataManager so that one can be picked.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import com.valberix.mobile.android.common.cache.LocalDataManager;

import java.util.Map;

/**
 * Picks the salary.
 */
public class PostSalaryFragment extends OptionPickFragment {

	@Override
	protected Map<String, Object> getOptions() {
		return LocalDataManager.getSalaryMap();
	}
}
