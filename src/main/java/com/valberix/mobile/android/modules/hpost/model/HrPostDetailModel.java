/*
 * Loads one of the HR's job posts through EntpPostModel.getPost and names which record fields fill
 * which text views. The repository is made in initRepository and read in getData, so getData
 * relies on it being set first.
 */
package com.valberix.mobile.android.modules.hpost.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * One of the HR's job posts, the one its screen keeps as "postId".
 */
public class HrPostDetailModel extends BaseFragmentModel {

	private EntpPostModel mModel;

	public HrPostDetailModel(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		// The names keep the order of getViewIds, so the n-th field goes to the n-th view. There
		// are 13 of each, e.g. postSalaryName goes to tv_post_salary.
		return new String[] {"postName", "entpName", "postSalaryName", "eduReqName", "workYearsName", "industryName",
				"industryClassName", "natureWorkName", "workCityName", "workAddr", "recruitNum", "pubTime", "postDesc"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.tv_post_name, R.id.tv_entp_name, R.id.tv_post_salary, R.id.tv_post_edu, R.id.tv_post_exp,
				R.id.tv_post_industry, R.id.tv_post_class, R.id.tv_post_work_type, R.id.tv_post_city, R.id.tv_post_addr,
				R.id.tv_recruit_num, R.id.tv_post_time, R.id.tv_post_desc};
	}

	@Override
	protected void initRepository(Context context) {
		mModel = new EntpPostModel(context);
	}

	@Override
	protected Map<String, Object> getData() {
		// Null when the server gives no content, since getPost returns null then.
		return mModel.getPost(getParam("postId"));
	}
}
