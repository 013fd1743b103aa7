/*
 * Shows one talent's resume, configured entirely from the launching intent. initData copies nine
 * string extras into stored parameters, skipping any that are null or empty, and keeps the name
 * for the title. The head shows back, title and share icons. The main container holds a single
 * TalentDetailFragment whose six optional views take their visibility from int extras.
 */
package com.valberix.mobile.android.modules.hfindtalent.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.modules.hfindtalent.fragment.TalentDetailFragment;
import com.valberix.mobile.android.modules.talent.fragment.TalentResumeFragment;

import live.yizijob.mobile.android.R;

public class TalentDetailActivity extends BaseFrameActivity{

	/**
	 * Read from the intent in initData and used by initHeadWidget for the title.
	 */
	private String name;// 姓名

	/**
	 * Created once and then reused by initMainWidget.
	 */
	private TalentDetailFragment trf;// 人才详情Fragment

	@Override
	protected void initData(Intent data) {
		String resumeId = data.getStringExtra("resumeId");
		String chanceId = data.getStringExtra("chanceId");
		String telentId = data.getStringExtra("telentId");
		String postId = data.getStringExtra("postId");
		String statue = data.getStringExtra("statue");
		String sendPost = data.getStringExtra("sendPost");
		String recruitId = data.getStringExtra("recruitId");
		String hr_recruit_talent_detail_layout = data.getStringExtra("hr_recruit_talent_detail_layout");
		name = data.getStringExtra("name");
		// Each key is stored only when its extra is non-null and non-empty, so an absent extra
		// leaves the key unset rather than stored as "".
		if (!TextUtils.isEmpty(resumeId)) {
			storeParam("resumeId", resumeId);
		}
		if (!TextUtils.isEmpty(sendPost)) {
			storeParam("sendPost", sendPost);
		}
		if (!TextUtils.isEmpty(chanceId)) {
			storeParam("chanceId", chanceId);
		}
		if (!TextUtils.isEmpty(telentId)) {
			storeParam("telentId", telentId);
		}
		if (!TextUtils.isEmpty(postId)) {
			storeParam("postId", postId);
		}
		if (!TextUtils.isEmpty(name)) {
			storeParam("name", name);
		}
		if (!TextUtils.isEmpty(statue)) {
			storeParam("statue", statue);
		}
		if (!TextUtils.isEmpty(recruitId)) {
			storeParam("recruitId", recruitId);
		}
		if (!TextUtils.isEmpty(hr_recruit_talent_detail_layout)) {
			storeParam("hr_recruit_talent_detail_layout", hr_recruit_talent_detail_layout);
		}
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_share, View.VISIBLE);
		// If the name extra is absent, string concatenation turns the null into the text null, so
		// the title reads null followed by the suffix.
		setTitle(name + "的简历");
	}

	@Override
	protected void initMainWidget() {
		// A later call to initMainWidget reconfigures and re-places the existing fragment instead
		// of creating a new one.
		if (trf == null) {
			trf = new TalentDetailFragment();
		}
		// Each extra must hold an Android View visibility constant. A missing extra defaults to
		// View.GONE, so a caller shows a view only by passing View.VISIBLE, which is 0, under the
		// matching key.
		trf.setVisibility(TalentResumeFragment.ViewIds.editResumeId, getIntent().getIntExtra("id_edit_resume", View.GONE));
		trf.setVisibility(TalentResumeFragment.ViewIds.personFigureId, getIntent().getIntExtra("id_person_figure", View.GONE));
		trf.setVisibility(TalentResumeFragment.ViewIds.mapFindId, getIntent().getIntExtra("id_map_find", View.GONE));
		trf.setVisibility(TalentResumeFragment.ViewIds.attachEditId, getIntent().getIntExtra("id_attach_edit", View.GONE));
		trf.setVisibility(TalentResumeFragment.ViewIds.attachViewId, getIntent().getIntExtra("id_attach_view", View.GONE));
		trf.setVisibility(TalentResumeFragment.ViewIds.shootVideoId, getIntent().getIntExtra("id_shoot_video", View.GONE));
		replaceFragment(ContainerId.MAIN, trf);
	}

	@Override
	protected void initBottomWidget() {
	}
}
