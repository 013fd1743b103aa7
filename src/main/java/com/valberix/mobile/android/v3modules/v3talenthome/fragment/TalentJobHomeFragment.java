/*
 * Runs the job tab: the head's title, its 求职意向 button and its search icon are set up, the video
 * wall sits above the post list, and the list reacts to taps. Two lazily built models feed the
 * screen: holder fills the list and videoModel fills the fixed part. A tapped post is recorded in
 * the local read cache before its detail opens. An expectation screen that returns RESULT_OK
 * triggers a reload.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.modules.hpost.activity.HrPostDetailActivity;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.video.VideoWallView;
import com.valberix.mobile.android.common.data.db.cache.PostReadCache;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.PostSearchActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentJobExpectActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoPlayActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.JobListHolder;
import com.valberix.mobile.android.v3modules.v3talenthome.model.VideoModel;


import live.yizijob.mobile.android.R;

/**
 * 职位: the talent hub's job tab. Recommended videos (a tap plays one) over the posts that match
 * the talent's expectation, padded with recommended posts; a tapped post is marked read. The
 * head's 求职意向 opens the expectation, and a saved one reloads the posts; its 搜索 opens the post
 * search.
 */
public class TalentJobHomeFragment extends PullRefreshFragment {

	/**
	 * Request code for the expectation screen; onActivityResult reloads only on a result carrying
	 * this code.
	 */
	private static final int REQUEST_EXPECT = 1;
	/**
	 * Built once by getDataAdapter and reused; onItemClick reads rows from it, so it must exist
	 * before any tap.
	 */
	private JobListHolder holder;
	private VideoModel videoModel;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_job_home;
	}

	/**
	 * The head is reset first, so buttons shown by an earlier screen do not linger; then only the
	 * title, the right text button and the search icon are shown.
	 */
	@Override
	protected void initWidget(View view) {
		CommonHeadFragment head = mFrameActivity.getHeadFragment();
		head.resetVisibility();
		head.setVisibility(R.id.tv_common_title, View.VISIBLE);
		head.setTitle("职位");
		head.setVisibility(R.id.right_text_btn, View.VISIBLE);
		head.setText(R.id.right_text_btn, "求职意向");
		head.setVisibility(R.id.icon_search, View.VISIBLE);
		head.setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSearch(View v) {
				startActivity(new Intent(mFrameActivity, PostSearchActivity.class));
			}

			@Override
			public void onRightTextClick(View v) {
				// Opened for a result, so that saving an expectation can refresh the post list on
				// return.
				startActivityForResult(new Intent(mFrameActivity, TalentJobExpectActivity.class), REQUEST_EXPECT);
			}
		});
		((VideoWallView) view.findViewById(R.id.iw_talvideo_view)).setOnVideoClickListener(TalentVideoPlayActivity.playOnClick(mFrameActivity));
		super.initWidget(view);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Lazy creation makes repeated calls hand back the same holder rather than a fresh, empty
		// one.
		if (holder == null) {
			holder = new JobListHolder(mFrameActivity);
		}
		return holder;
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		if (videoModel == null) {
			videoModel = new VideoModel(this);
		}
		return videoModel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PostReadCache cache = new PostReadCache(mFrameActivity);
		// holder counts from 0 while the click position runs one higher: a tap at position 1 reads
		// item 0.
		String postId = ValueConverter.asString(holder.getItem(position - 1).get("postId"));
		// The read mark is written and the cache closed before refreshData, so the rebuilt list
		// follows the write.
		cache.markRead(cache.getDatabase(), postId);
		cache.close();
		refreshData();
		startActivity(new Intent(mFrameActivity, HrPostDetailActivity.class).putExtra("postId", postId));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled expectation screen, or any other request code, leaves the list as it is.
		if (requestCode == REQUEST_EXPECT && resultCode == Activity.RESULT_OK) {
			refreshData();
		}
	}
}
