/*
 * Shows a video wall from TalentVideoHolder above a resume list from ResumeListHolder, both
 * created once and handed to the inherited pull-refresh page. The head's right button carries the
 * chosen post's name, fetched in the background, and starts the post pick for a result. A
 * RESULT_OK answer fetches the name again and reloads the list. A tapped resume's talId is stored
 * in ResumeCacheDao for the current user; the list is then refreshed and the talent detail opens.
 */
package com.valberix.mobile.android.v3modules.v3hrmy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.widget.video.VideoWallView;
import com.valberix.mobile.android.common.data.db.dao.ResumeCacheDao;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrforResumeIntentionActivity;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.ResumeListHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.TalentVideoHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.CustomPostModel;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoPlayActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Recommended talent videos (a tap plays one) over the resumes that fit the HR's chosen post,
 * padded with recommended ones; a tapped resume is marked read. The head's right button names the
 * chosen post and opens the pick of another, which reloads the resumes.
 */
public class HrResumeManagerFragment extends PullRefreshFragment {

	/**
	 * Request code of the post pick, checked again in onActivityResult.
	 */
	private static final int REQUEST_POST = 1;
	private ResumeListHolder holder;
	private TalentVideoHolder videoHolder;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_job_home;
	}

	@Override
	protected void initWidget(View view) {
		mFrameActivity.getHeadFragment().setVisibility(R.id.right_text_btn, View.VISIBLE);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onRightTextClick(View v) {
				// The request code brings the pick's answer back to onActivityResult below.
				startActivityForResult(new Intent(mFrameActivity, HrforResumeIntentionActivity.class), REQUEST_POST);
			}
		});
		((VideoWallView) view.findViewById(R.id.iw_talvideo_view)).setOnVideoClickListener(TalentVideoPlayActivity.playOnClick(mFrameActivity));
		showCustomPost();
		super.initWidget(view);
	}

	/** Names the chosen post on the head's right button. */
	private void showCustomPost() {
		new BackgroundTask() {
			private Map<String, Object> post;

			@Override
			protected void doInBackground() {
				post = new CustomPostModel(mFrameActivity).fetchCustomPost();
			}

			@Override
			protected void onPostExecute() {
				// Without a chosen post, the button asks the user to choose one.
				mFrameActivity.setRightText(post == null ? "选择职位" : ValueConverter.asString(post.get("postName")));
			}
		}.execute();
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (holder == null) {
			holder = new ResumeListHolder(mFrameActivity);
		}
		return holder;
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		if (videoHolder == null) {
			videoHolder = new TalentVideoHolder(this);
		}
		return videoHolder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ResumeCacheDao cache = new ResumeCacheDao(mFrameActivity);
		// Positions run one ahead of the data rows, so position 1 reads row 0.
		Map<String, Object> row = holder.getItem(position - 1);
		cache.add(cache.getUserId(), ValueConverter.asString(row.get("talId")));
		// The DAO is opened for each tap and closed right after the write.
		cache.close();
		// Reloads the list after the write, so the row is drawn from the updated cache before the
		// detail opens.
		refreshData();
		// The detail gets resumeId, telentId and name, each read from the tapped row as a string.
		startActivity(new Intent(mFrameActivity, TalentDetailActivity.class).putExtra("resumeId", ValueConverter.asString(row.get("resumeId")))
				.putExtra("telentId", ValueConverter.asString(row.get("talId"))).putExtra("name", ValueConverter.asString(row.get("userName"))));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick, or any other request code, leaves the post name and the list as they
		// are.
		if (requestCode == REQUEST_POST && resultCode == Activity.RESULT_OK) {
			showCustomPost();
			refreshData();
		}
	}
}
