/*
 * Lists the company-type options from LocalDataManager and hands back the one picked, as the other
 * pickers do.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import com.valberix.mobile.android.common.cache.LocalDataManager;

import java.util.Map;

/**
 * Picks the company type.
 */
public class EntpTypeFragment extends OptionPickFragment {

	@Override
	protected Map<String, Object> getOptions() {
		return LocalDataManager.getCompanyTypeMap();
	}
}
