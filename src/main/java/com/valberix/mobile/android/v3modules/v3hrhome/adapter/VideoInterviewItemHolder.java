/*
 * Binds one interview's fields to a page view, taking the map from its host fragment instead of a
 * repository, which is why initRepository is empty. Twelve keys, from iviewEndTime to
 * s_userHeadPic, match the twelve view ids in order, and include postName and expectPost for the
 * posted and expected job.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3hrhome.fragment.HrVideoInterViewerPostListItemFragment;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class VideoInterviewItemHolder extends
		BaseFragmentModel {

	public VideoInterviewItemHolder(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] { "iviewEndTime", "postName", "expectPost", "question1","dto", "userName",
				"schoolName", "userAge", "s_eduBackground","s_workYear", "s_userSex","s_userHeadPic" };
	}

	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.tv_time, R.id.tv_throw_post, R.id.tv_exp_post, R.id.tv_questuon_title,R.id.mvp,
				R.id.tv_name, R.id.tv_school_and_specialty, R.id.tv_age,
				R.id.tv_eduction,R.id.tv_experience,
				R.id.iv_sex,R.id.iv_head_image};
	}

	@Override
	protected void initRepository(Context context) {
	}

	@Override
	protected Map<String, Object> getData() {
		// Stays null unless the host fragment is an HrVideoInterViewerPostListItemFragment; in
		// that case it is whatever getMap returns.
		Map<String, Object> map=null;
		if(fragment instanceof HrVideoInterViewerPostListItemFragment){
			HrVideoInterViewerPostListItemFragment mFragment = (HrVideoInterViewerPostListItemFragment) fragment;
			map = mFragment.getMap();
		}
		return map;
	}
}
