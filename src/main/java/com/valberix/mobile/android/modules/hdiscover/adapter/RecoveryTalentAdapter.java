/*
 * Binds one talent's data map to the views of a map balloon, pairing each key in getDataKeys with
 * the view id at the same index in getViewIds. buildData returns null for any item that is not a
 * Map.
 */
package com.valberix.mobile.android.modules.hdiscover.adapter;

import android.content.Context;
import android.view.View;

import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class RecoveryTalentAdapter extends ViewDataBinder {

	public RecoveryTalentAdapter(View view) {
		super(view);
	}

	@Override
	protected void onInit(Context mContext) {
		
	}
	
	@Override
	protected String[] getDataKeys() {
		// hopePost appears twice, so the same value fills both tv_cur_post_name and tv_post_exp;
		// the two arrays must keep the same length and order.
		return new String[] { "hopePost", "workExperience", "headPic",
				"distance", "userName", "hopePost", "hopeSalary", "workplace" };
	}
	
	@Override
	protected int[] getViewIds() {
		return new int[] { R.id.tv_cur_post_name, R.id.tv_cur_post_works,
				R.id.iv_talent_head_photo, R.id.tv_talent_distance,
				R.id.tv_talent_name, R.id.tv_post_exp, R.id.tv_post_salary_exp,
				R.id.tv_expect_post_addr };
	}

	@Override
	protected Map<String, Object> buildData(Object itemObject) {
		if(itemObject instanceof Map<?,?>){
			return (Map<String, Object>) itemObject;
		}
		return null;
	}

}
