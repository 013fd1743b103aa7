/*
 * Default InterviewFeedbackActions in which each of the four callbacks only shows a short toast
 * naming its action, using the tapped view's Context, and does nothing else. Subclasses can
 * override single callbacks.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;

public class InterviewFeedbackListener implements InterviewFeedbackActions {

	@Override
	public void onResumeSubmitted(View v) {
		ToastUtils.show(v.getContext(), "投递简历", Toast.LENGTH_SHORT);
	}

	@Override
	public void onResumeAlreadySubmitted(View v) {
		ToastUtils.show(v.getContext(), "已投递简历", Toast.LENGTH_SHORT);
	}

	@Override
	public void onInterviewAccepted(View v) {
		ToastUtils.show(v.getContext(), "同意面试", Toast.LENGTH_SHORT);
	}

	@Override
	public void onInterviewDeclined(View v) {
		ToastUtils.show(v.getContext(), "放弃面试", Toast.LENGTH_SHORT);
	}

}
