/*
 * Default ResumeStatusListener that answers each of the seven status callbacks only with a short
 * toast showing that status's label, using the tapped view's Context. Subclasses override the
 * statuses that need real handling.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;

/**
 * 显示简历目前的状态（推荐、初选、面试、联系、合适、不合适、已入职）
 */
public class ResumeStatusTipListener implements ResumeStatusListener {

	/**
	 * Fixed at 0 and public, so callers can read it from any instance.
	 */
	public final int defaultStatus = 0 ;
	@Override
	public void onRecommend(View v) {
		ToastUtils.show(v.getContext(), "推荐", Toast.LENGTH_SHORT);
	}

	@Override
	public void onFirstSelect(View v) {
		ToastUtils.show(v.getContext(), "初选", Toast.LENGTH_SHORT);
	}

	@Override
	public void onInterview(View v) {
		ToastUtils.show(v.getContext(), "面试", Toast.LENGTH_SHORT);
	}

	@Override
	public void onContact(View v) {
		ToastUtils.show(v.getContext(), "联系", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuitable(View v) {
		ToastUtils.show(v.getContext(), "合适", Toast.LENGTH_SHORT);
	}

	@Override
	public void onUnsuitable(View v) {
		ToastUtils.show(v.getContext(), "不合适", Toast.LENGTH_SHORT);
	}

	@Override
	public void onEntered(View v) {
		ToastUtils.show(v.getContext(), "已入职", Toast.LENGTH_SHORT);
	}

}
