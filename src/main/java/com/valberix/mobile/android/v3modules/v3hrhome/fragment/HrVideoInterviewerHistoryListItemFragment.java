/*
 * Builds the page through newInstance, which keeps only the given row map for the inherited post
 * list item page to show.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import java.util.Map;

/**
 * A page of one decided video interview.
 */
public class HrVideoInterviewerHistoryListItemFragment extends HrVideoInterViewerPostListItemFragment {

	public static BaseFrameFragment newInstance(Map<String, Object> map, int position) {
		HrVideoInterviewerHistoryListItemFragment fragment = new HrVideoInterviewerHistoryListItemFragment();
		fragment.map = map;
		return fragment;
	}
}
