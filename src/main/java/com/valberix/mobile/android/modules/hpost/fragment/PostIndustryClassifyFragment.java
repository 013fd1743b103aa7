package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;

import com.valberix.mobile.android.common.cache.LocalDataManager;

import java.util.Map;

/**
 * Picks a class of the industry that its screen keeps as "key" (named "value"); hands back the
 * class with the industry as "parentKey".
 */
public class PostIndustryClassifyFragment extends OptionPickFragment {

	@SuppressWarnings("unchecked")
	@Override
	protected Map<String, Object> getOptions() {
		return (Map<String, Object>) LocalDataManager.getIndustryClassMap().get(getParamStringActivity("key"));
	}

	@Override
	protected String getPickTitle() {
		return getParamStringActivity("value");
	}

	@Override
	protected void onPick(String key, String value) {
		handBack(new Intent().putExtra("key", key).putExtra("value", value).putExtra("parentKey", getParamStringActivity("key")));
	}
}
