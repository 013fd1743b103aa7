package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentHopePostFragment;

/**
 * The recommended posts (those outside the talent's expectation) that match the query of the search.
 */
public class RecommendPostFragment extends TalentHopePostFragment {

	@Override
	protected String getListName() {
		return "listRecomPost.do";
	}
}
