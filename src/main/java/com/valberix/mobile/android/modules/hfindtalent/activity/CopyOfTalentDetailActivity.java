/*
 * Builds a resume-detail screen by filling the three containers of BaseFrameActivity. The head
 * shows the back icon and a fixed title. The main container gets a TalentResumeFragment with its
 * person-figure, attachment-view and video entries made visible. The bottom gets a
 * TalentDetailOptionFragment with its first two items shown. The intent is ignored, and both
 * listener subclasses only pass each event on to their superclass, so tap behaviour is the
 * inherited one.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.ResumeStatusTipListener;
import com.valberix.mobile.android.common.listener.WaitTipListener;
import com.valberix.mobile.android.modules.hr.fragment.TalentDetailOptionFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import live.yizijob.mobile.android.R;

public class CopyOfTalentDetailActivity extends BaseFrameActivity {

	/**
	 * 初始化数据
	 * @param data
	 */
	@Override
	protected void initData(Intent data) {
	}

	/**
	 * 显示头部信息
	 */
	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		// The title is a constant, not taken from the intent, so every resume opened here shows
		// the same heading.
		setTitle("某某的简历");
	}

	/**
	 * 显示主体内容
	 */
	@Override
	protected void initMainWidget() {
		TalentResumeFragment trf = new TalentResumeFragment();
		// Only these three entries are switched on explicitly; every other view of the fragment
		// keeps the fragment's own default visibility.
		trf.setVisibility(TalentResumeFragment.ViewIds.personFigureId, View.VISIBLE);
		trf.setVisibility(TalentResumeFragment.ViewIds.attachViewId, View.VISIBLE);
		trf.setVisibility(TalentResumeFragment.ViewIds.shootVideoId, View.VISIBLE);
		trf.setOnActResumeOperateListener(new ResumeOperateListener());
		trf.lazySetFemaleBackgroud();
		// The fragment is fully configured, listener included, before it is placed in the main
		// container.
		replaceFragment(ContainerId.MAIN, trf);
	}

	/**
	 * 显示底部操作栏
	 */
	@Override
	protected void initBottomWidget() {
		TalentDetailOptionFragment tof = new TalentDetailOptionFragment();
		tof.setVisibility(TalentDetailOptionFragment.OperateItemIds.firstItemId, View.VISIBLE);
		tof.setVisibility(TalentDetailOptionFragment.OperateItemIds.secondItemId, View.VISIBLE);
		replaceFragment(ContainerId.BOTTOM, tof);
		// Unlike the main fragment, the listener is attached after the fragment has been placed in
		// the bottom container.
		tof.setOnActTalentOperateListener(new OptionClickListener());
	}

	/**
	 * 个性操作等待期
	 *
	 */
	private class ResumeOperateListener extends WaitTipListener {
		/**
		 * 人型图操作
		 *
		 * @param v
		 */
		@Override
		public void onPersonalityWaiting(View v) {
			// Passes the view straight to WaitTipListener, so the result is the inherited waiting
			// tip.
			super.onPersonalityWaiting(v);
		}

		/**
		 * 附件操作
		 *
		 * @param v
		 */
		@Override
		public void onAttachmentViewWaiting(View v) {
			super.onAttachmentViewWaiting(v);
		}
	}

	/**
	 * 简历界面底部两个按钮操作主体内容
	 *
	 */
	private class OptionClickListener extends ResumeStatusTipListener {
		/**
		 * Both overrides call the ResumeStatusTipListener version with the same view and add
		 * nothing of their own.
		 */
		@Override
		public void onRecommend(View v) {
			super.onRecommend(v);
		}

		@Override
		public void onFirstSelect(View v) {
			super.onFirstSelect(v);
		}
	}
}
