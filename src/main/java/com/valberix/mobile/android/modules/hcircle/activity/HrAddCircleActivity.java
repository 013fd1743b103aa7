package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.common.activity.CommonExtraMessageActivity;

/**
 * 添加圈子: the circle's name, handed back to the circle list with result code 100.
 */
public class HrAddCircleActivity extends CommonExtraMessageActivity {

	@Override
	protected String getHeadTitle() {
		return "添加圈子";
	}

	@Override
	protected String getInitExtraMsgText() {
		return "";
	}

	@Override
	protected void actSave(View v) {
		setResult(100, new Intent().putExtra("circleName", getExtrMsgText()));
		finish();
	}
}
