/*
 * Attaches an empty InterviewHistoryPagerAdapter to the pager at once, then loads the decided
 * interviews from HistoryVideoIviewModel on a BackgroundTask and hands the list to the adapter.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.InterviewHistoryPagerAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.HistoryVideoIviewModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The video interviews the HR has decided on, page by page.
 */
public class HrVideoInterviewerHistoryListFragment extends BaseFrameFragment {

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_interviewer_history;
	}

	@Override
	protected void initWidget(final View view) {
		final InterviewHistoryPagerAdapter pages = new InterviewHistoryPagerAdapter(mFrameActivity.getSupportFragmentManager());
		((ViewPager) view.findViewById(R.id.vp_interviewer)).setAdapter(pages);
		new BackgroundTask() {
			private List<Map<String, Object>> history;

			@Override
			protected void doInBackground() {
				history = new HistoryVideoIviewModel(mFrameActivity).loadHistoryVideoIviews();
			}

			@Override
			protected void onPostExecute() {
				// A null list means the load failed: only a toast shows, the pager stays empty and
				// the empty image is left as the layout set it.
				if (history == null) {
					ToastUtils.show(mFrameActivity, "加载失败,请稍后重试", Toast.LENGTH_SHORT);
				} else if (isAdded()) {
					pages.setItems(history);
					// Tells the pager that the adapter's pages changed after setItems.
					pages.notifyDataSetChanged();
					// The empty image shows only for an empty list, not after a failed load.
					view.findViewById(R.id.iv_null_display).setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
				}
			}
		}.execute();
	}
}
