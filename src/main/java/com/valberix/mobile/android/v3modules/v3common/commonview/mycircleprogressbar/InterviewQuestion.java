package com.valberix.mobile.android.v3modules.v3common.commonview.mycircleprogressbar;

/**
 * A question of a video interview, with the video that answers it and its cover.
 */
public class InterviewQuestion {

	private final String question;
	private final String videoPath;
	private final String videoCover;

	public InterviewQuestion(String question, String videoPath, String videoCover) {
		this.question = question;
		this.videoPath = videoPath;
		this.videoCover = videoCover;
	}

	public String getQuestion() {
		return question;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public String getVideoCover() {
		return videoCover;
	}
}
