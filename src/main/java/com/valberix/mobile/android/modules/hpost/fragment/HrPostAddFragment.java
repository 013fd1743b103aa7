/*
 * Builds the job post form on PickFormFragment. It adds six picker rows and three typed fields,
 * checks that seven fields are filled, and sends the values through EntpPostModel.savePost. It
 * closes with RESULT_OK once the answer reports success. HrEditPostFragment builds on this, so row
 * order and field names here also shape the edit form.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostEducationActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostExceptionActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostIndustyActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostSalaryActivity;
import com.valberix.mobile.android.modules.hpost.activity.PostWorkTypeActivity;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The form of a job post; its save adds the post to the HR's posts.
 */
public class HrPostAddFragment extends PickFormFragment {

	/**
	 * Of the typed fields only postName is required; recruitNum and postDesc may be empty.
	 */
	private static final String[] REQUIRED = {"postName", "postSalary", "eduReq", "workYears", "industryClass", "natureWork", "workAddr"};

	@Override
	protected int getLayout() {
		return R.layout.hpost_post_form;
	}

	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		// Rows get request codes 0 to 5 in this order, and onActivityResult maps each code back to
		// its field.
		addPickRow(view, R.id.tv_post_salary, new Intent(getActivity(), PostSalaryActivity.class), "postSalary", null);
		addPickRow(view, R.id.tv_post_edu, new Intent(getActivity(), PostEducationActivity.class), "eduReq", null);
		addPickRow(view, R.id.tv_post_exp, new Intent(getActivity(), PostExceptionActivity.class), "workYears", null);
		// The industry picker also hands back a parent code, which is stored under "industry" next
		// to "industryClass".
		addPickRow(view, R.id.tv_post_industry, new Intent(getActivity(), PostIndustyActivity.class), "industryClass", "industry");
		addPickRow(view, R.id.tv_post_work_type, new Intent(getActivity(), PostWorkTypeActivity.class), "natureWork", null);
		// Passes a title extra to the shared address picker.
		addPickRow(view, R.id.tv_post_addr, new Intent(getActivity(), AddressMapActivity.class).putExtra("title", "工作地点"), "workAddr", null);
	}

	@Override
	protected String[] getTextFields() {
		return new String[] {"postName", "recruitNum", "postDesc"};
	}

	@Override
	protected int[] getTextIds() {
		return new int[] {R.id.et_post_name, R.id.et_recruit_num, R.id.et_post_desc};
	}

	@Override
	protected String checkValues() {
		// This runs after save has copied the typed texts into values. The first empty field
		// returns one general message for all of them.
		for (String field : REQUIRED) {
			if (StringUtils.isEmpty(ValueConverter.asString(values.get(field)))) {
				return "请完善职位信息";
			}
		}
		return null;
	}

	@Override
	protected Map<String, Object> send(Map<String, Object> values) {
		// Runs off the main thread from the base class's save task.
		return new EntpPostModel(mFrameActivity).savePost(values);
	}

	@Override
	protected void onSaved() {
		mFrameActivity.setResult(Activity.RESULT_OK);
		mFrameActivity.finish();
	}
}
