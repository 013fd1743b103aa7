/*
 * Reads activityId from the intent, then loads the camp off the main thread through
 * GrowHomeModel.loadEliteCampDetail. A failure shows a toast, keeps the default title and adds
 * nothing to the main area. Otherwise the camp's title replaces the head title, and its combined
 * text goes to ScrollTextViewFragment.
 */
package com.valberix.mobile.android.v3modules.v3talentgrowelite.activity;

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
 * 精英集训营: a camp's title, time, place and introduction. The extra activityId is its id.
 */
public class TalentgrowelitedetailsActivity extends BaseFrameActivity {

	private String activityId;

	@Override
	protected void initData(Intent intent) {
		// Null when the extra is absent, and passed on as it is.
		activityId = intent.getStringExtra("activityId");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("精英集训营");
	}

	@Override
	protected void initMainWidget() {
		final GrowHomeModel model = new GrowHomeModel(this);
		new BackgroundTask() {
			private Map<String, Object> camp;

			@Override
			protected void doInBackground() {
				camp = model.loadEliteCampDetail(activityId);
			}

			@Override
			protected void onPostExecute() {
				// Null covers both a failed request and a refused one, as GrowHomeModel.request
				// returns them.
				if (camp == null) {
					ToastUtils.show(TalentgrowelitedetailsActivity.this, "加载失败,请稍后重试", Toast.LENGTH_SHORT);
				} else {
					setTitle(ValueConverter.asString(camp.get("title")));
					// text is the time, place and introduction that GrowHomeModel.detail joins.
					replaceFragment(ContainerId.MAIN, ScrollTextViewFragment.newInstance(ValueConverter.asString(camp.get("text"))));
				}
			}
		}.execute();
	}

	@Override
	protected void initBottomWidget() {
	}
}
