/*
 * Shows one video interview from InterviewInfoModel and lets the talent submit it. Once the model
 * is bound, onAfterBindPlaneDate labels each of the three question views and links answered ones
 * to the player. The submit button posts in the background and shows a toast. A success sets
 * RESULT_OK, which the interview list reacts to by reloading.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar.InterviewQuestion;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoPlayActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.InterviewInfoModel;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A video interview: company, post, end time and the three questions; an answered question plays
 * its answer. Submitted, the screen closes with RESULT_OK; a refusal shows the server's message.
 */
public class TalentVideoInterviewInfoFragment extends BaseFrameFragment {

	/**
	 * One view per question; the loop reads detail keys question1 to question3 in this order, so
	 * the array length sets how many questions are shown.
	 */
	private static final int[] QUESTION_IDS = {R.id.mcp_questiion_one, R.id.mcp_questiion_two, R.id.mcp_questiion_three};
	private InterviewInfoModel model;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_interview_info;
	}

	@Override
	protected void initWidget(View view) {
		// Only the submit button is given this fragment as its listener, so onClick handles
		// nothing else.
		view.findViewById(R.id.btn_interview_submit).setOnClickListener(this);
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		if (model == null) {
			model = new InterviewInfoModel(this);
		}
		return model;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onAfterBindPlaneDate() {
		Map<String, Object> detail = (Map<String, Object>) model.getItem(0);
		// Without a loaded detail the question views keep their layout text and get no listeners.
		if (detail == null) {
			return;
		}
		for (int i = 0; i < QUESTION_IDS.length; i++) {
			final InterviewQuestion question = (InterviewQuestion) detail.get("question" + (i + 1));
			// A question counts as answered only when its video path is non-empty; only then is
			// its label clickable.
			boolean answered = !StringUtils.isEmpty(question.getVideoPath());
			TextView view = (TextView) getView().findViewById(QUESTION_IDS[i]);
			view.setText((i + 1) + ". " + question.getQuestion() + (answered ? "（已回答，点击观看）" : "（未回答）"));
			// Unanswered questions get a null listener, which also drops a listener left by an
			// earlier bind.
			view.setOnClickListener(!answered ? null : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mFrameActivity, TalentVideoPlayActivity.class);
					intent.putExtra("videoPath", question.getVideoPath());
					intent.putExtra("coverPath", question.getVideoCover());
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		new BackgroundTask() {
			private Map<String, Object> result;

			@Override
			protected void doInBackground() {
				result = model.submitInterview();
			}

			@Override
			protected void onPostExecute() {
				// Success needs both a reply and a true "success"; a missing reply counts as
				// failure.
				boolean submitted = result != null && ValueConverter.asBoolean(result.get("success"));
				// The server's message is shown whether the submit worked or not; only a missing
				// reply shows the fixed failure text.
				ToastUtils.show(mFrameActivity, result == null ? "提交面试失败" : ValueConverter.asString(result.get("msg")), Toast.LENGTH_SHORT);
				if (submitted) {
					// RESULT_OK is set before finish so the list screen that opened this one
					// reloads.
					mFrameActivity.setResult(Activity.RESULT_OK);
					mFrameActivity.finish();
				}
			}
		}.execute();
	}
}
