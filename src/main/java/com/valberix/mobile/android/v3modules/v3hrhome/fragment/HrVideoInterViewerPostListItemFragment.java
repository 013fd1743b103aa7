/*
 * Shows one interview's data through a VideoInterviewItemHolder and lets three toggle buttons show
 * or hide the answer to questions one to three. The interview's map is set by newInstance and
 * passed, with the question number and checked state, to InterviewerEvaluationHolder.showAnswer.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.InterviewerEvaluationHolder;
import com.valberix.mobile.android.v3modules.v3hrhome.adapter.VideoInterviewItemHolder;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A page of one video interview: the talent, the post, and the answers, one question at a time.
 */
public class HrVideoInterViewerPostListItemFragment extends BaseFrameFragment {

	/**
	 * The order here sets the question numbers: the first id is question 1, the third is question
	 * 3.
	 */
	private static final int[] QUESTIONS = {R.id.rb_question_one, R.id.rb_question_two, R.id.rb_question_three};
	Map<String, Object> map;
	private VideoInterviewItemHolder holder;

	public static BaseFrameFragment newInstance(Map<String, Object> map, int position) {
		HrVideoInterViewerPostListItemFragment fragment = new HrVideoInterViewerPostListItemFragment();
		fragment.map = map;
		return fragment;
	}

	public Map<String, Object> getMap() {
		return map;
	}

	@Override
	protected int getLayout() {
		return R.layout.v3_hr_post_view_interviewer_item;
	}

	@Override
	protected void initWidget(final View view) {
		// The evaluation area stays hidden on this page.
		view.findViewById(R.id.ll_evaluate).setVisibility(View.GONE);
		for (int i = 0; i < QUESTIONS.length; i++) {
			// Copied into a final local because the anonymous listener can only capture final
			// variables; the first button gets 1, the last 3.
			final int question = i + 1;
			((CompoundButton) view.findViewById(QUESTIONS[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					InterviewerEvaluationHolder.showAnswer(map, question, isChecked, view);
				}
			});
		}
	}

	@Override
	protected BaseFragmentModel getPlaneDataAdapter() {
		// Created on the first call and reused afterwards.
		if (holder == null) {
			holder = new VideoInterviewItemHolder(this);
		}
		return holder;
	}
}
