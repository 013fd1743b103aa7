/*
 * Shows one campus job fair. The fair id is read from the intent, the fair record is loaded in the
 * background through GrowHomeModel, and then the title is replaced and the fair's text is shown in
 * a scrolling fragment.
 */
package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.ScrollTextViewFragment;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A campus activity (a job fair): its title, time, place and introduction. The extra args is its
 * id.
 */
public class SchoolActivityDetailActivity extends BaseFrameActivity {

	private String fairId;

	@Override
	protected void initData(Intent intent) {
		// CampusRouter puts the fair's fairId under "args".
		fairId = intent.getStringExtra("args");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		// This fixed title stays on screen until the loaded fair's own title replaces it.
		setTitle("校园双选会");
	}

	@Override
	protected void initMainWidget() {
		final GrowHomeModel model = new GrowHomeModel(this);
		new BackgroundTask() {
			private Map<String, Object> fair;

			@Override
			protected void doInBackground() {
				// This runs off the main thread; a null result means the load failed.
				fair = model.loadCampusFairDetail(fairId);
			}

			@Override
			protected void onPostExecute() {
				// On failure only a toast appears, and the main area stays empty.
				if (fair == null) {
					ToastUtils.show(SchoolActivityDetailActivity.this, "加载失败,请稍后重试", Toast.LENGTH_SHORT);
				} else {
					setTitle(ValueConverter.asString(fair.get("title")));
					// The fair's "text" field fills the main container through
					// ScrollTextViewFragment.
					replaceFragment(ContainerId.MAIN, ScrollTextViewFragment.newInstance(ValueConverter.asString(fair.get("text"))));
				}
			}
		}.execute();
	}

	@Override
	protected void initBottomWidget() {
	}
}
