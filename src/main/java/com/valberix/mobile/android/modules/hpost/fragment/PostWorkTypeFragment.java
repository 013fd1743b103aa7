package com.valberix.mobile.android.modules.hpost.fragment;

import com.valberix.mobile.android.common.cache.LocalDataManager;

import java.util.Map;

/**
 * Picks the work type (full-time, part-time, internship).
 */
public class PostWorkTypeFragment extends OptionPickFragment {

	@Override
	protected Map<String, Object> getOptions() {
		return LocalDataManager.getWorkTypeMap();
	}
}
