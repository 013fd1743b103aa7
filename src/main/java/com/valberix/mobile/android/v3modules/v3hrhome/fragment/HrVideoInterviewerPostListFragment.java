/*
 * Lists a post's submitted interviews through InterviewerEvaluationHolder. A tap lays them over
 * the list in a ViewPager built from a copy of the loaded rows. The pager's visibility is the
 * state the two parts share: the head's close handler reads it to choose between hiding the pager
 * and finishing the activity.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.InterviewerEvaluationHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.VideoInterviewPagerAdapter;

import java.util.ArrayList;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The submitted video interviews of a post, each with its answers and the marks; a tapped one
 * opens the interviews page by page, which the head's back closes again.
 */
public class HrVideoInterviewerPostListFragment extends PullRefreshFragment {

	private InterviewerEvaluationHolder holder;
	private ViewPager pager;

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_post_interviewer_list;
	}

	@Override
	protected void initWidget(View view) {
		pager = (ViewPager) view.findViewById(R.id.vp_interviewer);
		// Hidden until a row is tapped, so the list shows first.
		pager.setVisibility(View.GONE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onCloseActivity(BaseFrameActivity activity, View v) {
				// While the pages are shown, back only hides them and leaves the list as it was.
				if (pager.getVisibility() == View.VISIBLE) {
					pager.setVisibility(View.GONE);
				} else {
					activity.finish();
				}
			}
		});
		super.initWidget(view);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once, so the list and onItemClick read the same rows.
		if (holder == null) {
			holder = new InterviewerEvaluationHolder(this);
		}
		return holder;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_post_msg2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VideoInterviewPagerAdapter pages = new VideoInterviewPagerAdapter(mFrameActivity.getSupportFragmentManager());
		// A copy, so later reloads of the list do not change the pages already shown.
		pages.setItems(new ArrayList<Map<String, Object>>(holder.getDataList()));
		pager.setAdapter(pages);
		// List positions run one ahead of the data rows: tapping position 3 opens page 2.
		pager.setCurrentItem(position - 1);
		pager.setVisibility(View.VISIBLE);
	}
}
