/*
 * Shows one company's fields. The id from the args extra is looked up with EntpPostModel.getEntp
 * on a BackgroundTask, and each of seven values is written into its text view. FIELDS and VIEWS
 * are parallel arrays, so the map key at index i fills the view at index i. When the lookup
 * returns null, a toast says so and the views are not written.
 */
package com.valberix.mobile.android.modules.v2postdetail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.hpost.model.EntpPostModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A company's page: its name, kind, size, industry, benefits, address and introduction. The extra
 * args is its id (entpId).
 */
public class CompanyDetailActivity extends BaseFrameActivity {

	/**
	 * The order matches VIEWS; for example, index 4, entpWealName, fills tv_entp_weal.
	 */
	private static final String[] FIELDS = {"entpName", "entpNatureName", "entpScopeName", "entpIndustryName", "entpWealName",
			"entpAddr", "entpIntro"};
	private static final int[] VIEWS = {R.id.tv_entp_name, R.id.tv_entp_nature, R.id.tv_entp_scope, R.id.tv_entp_industry,
			R.id.tv_entp_weal, R.id.tv_entp_addr, R.id.tv_entp_intro};

	private String entpId;

	@Override
	protected void initData(Intent intent) {
		// Null when the args extra is missing; it is passed to getEntp unchanged.
		entpId = intent.getStringExtra("args");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("企业详情");
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.v2_company_detail);
		new BackgroundTask() {
			private Map<String, Object> entp;

			@Override
			protected void doInBackground() {
				entp = new EntpPostModel(CompanyDetailActivity.this).getEntp(entpId);
			}

			@Override
			protected void onPostExecute() {
				// A null lookup ends here, so no view is written.
				if (entp == null) {
					ToastUtils.show(CompanyDetailActivity.this, "企业信息不存在", Toast.LENGTH_SHORT);
					return;
				}
				for (int i = 0; i < FIELDS.length; i++) {
					((TextView) findViewById(VIEWS[i])).setText(ValueConverter.asString(entp.get(FIELDS[i])));
				}
			}
		}.execute();
	}

	@Override
	protected void initBottomWidget() {
	}
}
