package com.valberix.mobile.android.modules.hpost.fragment;

import android.content.Intent;
import android.view.View;

import java.util.Map;

/**
 * The form of one of the HR's posts, showing the post its screen keeps as "postMap"; its save
 * changes the post and hands back 200.
 */
public class HrEditPostFragment extends HrPostAddFragment {

	@SuppressWarnings("unchecked")
	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		Object postMap = mFrameActivity.getParam("postMap");
		if (postMap instanceof Map) {
			showRecord(view, (Map<String, Object>) postMap);
		}
		values.put("postId", getParamStringActivity("postId"));
	}

	@Override
	protected void onSaved() {
		mFrameActivity.setResult(200, new Intent().putExtra("postId", getParamStringActivity("postId")));
		mFrameActivity.finish();
	}
}
