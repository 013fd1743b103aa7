package com.valberix.mobile.android.common.listener;

import android.view.View;

/**
 * The answers a talent gives to an application's progress.
 */
public interface InterviewFeedbackActions {
	void onResumeSubmitted(View v);

	void onResumeAlreadySubmitted(View v);

	void onInterviewAccepted(View v);

	void onInterviewDeclined(View v);
}
