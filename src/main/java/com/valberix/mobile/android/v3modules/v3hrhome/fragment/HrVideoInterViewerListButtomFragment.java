/*
 * Shows the count of video interviews waiting to be handled and opens either the history list or
 * the example screen. The count comes from CustomPostModel.loadVideoIviewCount on a BackgroundTask
 * and fills the count label when it arrives.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerDemoActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterviewerHistoryListActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.CustomPostModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Under the interview posts: how many interviews wait to be watched, and the ways to the history
 * and to the example.
 */
public class HrVideoInterViewerListButtomFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_interviewer_bottom;
	}

	@Override
	protected void initWidget(View view) {
		view.findViewById(R.id.btn_history).setOnClickListener(this);
		view.findViewById(R.id.btn_demo).setOnClickListener(this);
	}

	/** The count is loaded again each time the screen shows. */
	@Override
	public void onResume() {
		super.onResume();
		new BackgroundTask() {
			// Set in the background step and read in onPostExecute; when it is null the label
			// keeps its previous text.
			private Map<String, Object> count;

			@Override
			protected void doInBackground() {
				count = new CustomPostModel(mFrameActivity).loadVideoIviewCount();
			}

			@Override
			protected void onPostExecute() {
				// The view can be gone by the time the load finishes, so the label is only touched
				// while getView() still returns one.
				if (count != null && getView() != null) {
					((TextView) getView().findViewById(R.id.tv_iview_count)).setText("待处理视频面试: " + ValueConverter.asString(count.get("count")));
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
		// Any button other than btn_history, in this layout btn_demo, opens the example.
		startActivity(new Intent(mFrameActivity, v.getId() == R.id.btn_history ? HrVideoInterviewerHistoryListActivity.class
				: HrVideoInterviewerDemoActivity.class));
	}
}
