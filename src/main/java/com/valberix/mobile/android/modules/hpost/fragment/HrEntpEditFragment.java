/*
 * Edits the HR's company. Six picker rows and two typed fields feed the shared values map. The
 * record comes from the screen's "smap" parameter when one is passed; otherwise it is loaded from
 * the server in the background. Saving requires only the company name, sends the values through
 * EntpPostModel, and closes with RESULT_OK when the answer reports success.
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.hpost.activity.AddressMapActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpCompScaleActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpIndustryActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpTypeActivity;
import com.valberix.mobile.android.modules.hpost.activity.EntpWealActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpUpVideoActivity;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The form of the HR's company: the company its screen keeps as "smap", or, without one, the
 * company loaded from the server. Its save changes the company.
 */
public class HrEntpEditFragment extends PickFormFragment {

	@SuppressWarnings("unchecked")
	@Override
	protected void initWidget(View view) {
		super.initWidget(view);
		// addPickRow uses each row's position as its request code (0 to 5 here), so this order
		// ties each picker's result to its field. None of these rows stores a parent code.
		addPickRow(view, R.id.tv_entp_nature, new Intent(getActivity(), EntpTypeActivity.class), "entpNature", null);
		addPickRow(view, R.id.tv_entp_industry, new Intent(getActivity(), EntpIndustryActivity.class), "entpIndustry", null);
		addPickRow(view, R.id.tv_entp_scope, new Intent(getActivity(), EntpCompScaleActivity.class), "entpScope", null);
		addPickRow(view, R.id.tv_entp_weal, new Intent(getActivity(), EntpWealActivity.class), "entpWeal", null);
		addPickRow(view, R.id.tv_entp_addr, new Intent(getActivity(), AddressMapActivity.class), "entpAddr", null);
		addPickRow(view, R.id.tv_entp_video, new Intent(getActivity(), HrEntpUpVideoActivity.class), "entpVideo", null);
		Object smap = mFrameActivity.getParam("smap");
		// A passed record is shown as it is and skips the server load.
		if (smap instanceof Map) {
			showRecord(view, (Map<String, Object>) smap);
			return;
		}
		new BackgroundTask() {
			private Map<String, Object> entp;

			@Override
			protected void doInBackground() {
				entp = new EntpPostModel(mFrameActivity).getEntp();
			}

			@Override
			protected void onPostExecute() {
				// The load can finish after the fragment has left its activity; isAdded stops
				// showRecord from running on a missing view.
				if (entp != null && isAdded()) {
					showRecord(getView(), entp);
				}
			}
		}.execute();
	}

	@Override
	protected int getLayout() {
		return R.layout.hpost_entp_form;
	}

	@Override
	protected String[] getTextFields() {
		return new String[] {"entpName", "entpIntro"};
	}

	@Override
	protected int[] getTextIds() {
		return new int[] {R.id.et_entp_name, R.id.et_entp_intro};
	}

	@Override
	protected String checkValues() {
		// Only the name is required. Every other field may be empty when sent.
		return StringUtils.isEmpty(ValueConverter.asString(values.get("entpName"))) ? "请填写企业名称" : null;
	}

	@Override
	protected Map<String, Object> send(Map<String, Object> values) {
		// Called by the base class off the main thread, so the network call here does not block
		// the UI.
		return new EntpPostModel(mFrameActivity).saveEntp(values);
	}

	@Override
	protected void onSaved() {
		mFrameActivity.setResult(Activity.RESULT_OK);
		mFrameActivity.finish();
	}
}
