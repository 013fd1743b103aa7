/*
 * Shows the interview notice for one application. The post name comes straight from the intent,
 * the video interview button appears only when a video interview id was passed, and the company,
 * time, place, contact and phone are loaded in the background by recruitId and bound to their
 * TextViews.
 */
package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v2modules.v2talmy.model.TalentMyRepository;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewInfoActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The interview notice of an application (extras recruitId, postId, searchText: the post's name,
 * videoIviewId): when and where, and whom to call. A notice of a video interview opens it.
 */
public class TalentInterviewNotificationActivity extends BaseFrameActivity {

	private String recruitId;
	private String videoIviewId;

	@Override
	protected void initData(Intent intent) {
		recruitId = intent.getStringExtra("recruitId");
		// This id is optional and is null for a notice without a video interview.
		videoIviewId = intent.getStringExtra("videoIviewId");
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle("面试通知");
	}

	@Override
	protected void initMainWidget() {
		final View notice = addViewToMain(R.layout.v2_talent_interview_notice);
		((TextView) notice.findViewById(R.id.tv_post_name)).setText(getIntent().getStringExtra("searchText"));
		View video = notice.findViewById(R.id.btn_video_interview);
		// A null or empty id hides the button, and GONE also frees its space.
		video.setVisibility(StringUtils.isEmpty(videoIviewId) ? View.GONE : View.VISIBLE);
		video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The video interview page receives the id under the key "id".
				startActivity(new Intent(TalentInterviewNotificationActivity.this, TalentVideoInterviewInfoActivity.class)
						.putExtra("id", videoIviewId));
			}
		});
		new BackgroundTask() {
			private Map<String, Object> data;

			@Override
			protected void doInBackground() {
				// This runs off the main thread; getNotice returns null when the server does not
				// report success.
				data = new TalentMyRepository(TalentInterviewNotificationActivity.this).getNotice(recruitId);
			}

			@Override
			protected void onPostExecute() {
				if (data == null) {
					ToastUtils.show(TalentInterviewNotificationActivity.this, "面试通知加载失败", Toast.LENGTH_SHORT);
					// On failure the fields keep their layout text.
					return;
				}
				// The keys and view ids are paired by position, so the two arrays must stay the
				// same length and in the same order.
				ViewDataBinder binder = ViewDataBinder.forFields(notice, new String[] {"entpName", "iviewTime", "iviewPlace", "iviewContacts",
						"iviewPhone"}, new int[] {R.id.tv_entp_name, R.id.tv_iview_time, R.id.tv_iview_place, R.id.tv_iview_contacts,
						R.id.tv_iview_phone});
				binder.setData(data);
				binder.refresh();
			}
		}.execute();
	}

	@Override
	protected void initBottomWidget() {
	}
}
