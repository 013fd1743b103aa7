/*
 * Puts its own header fragment into the head container. As the section tabs are tapped, it swaps
 * one of three section fragments into fl_grow_content, starting with the elite section.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

import live.yizijob.mobile.android.R;

/**
 * 成长: the talent hub's growth tab under its own head, with the elite training camps, the career
 * knowledge articles and the campus job fairs, one at a time.
 */
public class TalentGrowHomeFragment extends BaseFrameFragment {

	private static final int[] SECTION_IDS = {R.id.tv_grow_elite, R.id.tv_grow_knowledge, R.id.tv_grow_campus};

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_grow_home;
	}

	@Override
	protected void initWidget(View view) {
		replaceFragment(BaseFrameActivity.ContainerId.HEAD, new TalentGrowHomeHeaderFragment());
		for (int id : SECTION_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		// Selects the elite tab and builds its section, as a tap would.
		onClick(view.findViewById(R.id.tv_grow_elite));
	}

	@Override
	public void onClick(View v) {
		Fragment section;
		if (v.getId() == R.id.tv_grow_knowledge) {
			section = new TalentGrowHomeKnowledgeWidgetFragment();
		} else if (v.getId() == R.id.tv_grow_campus) {
			section = new TalentCampusDoubleSelectWidgetFragment();
		} else {
			// Any other view, the elite tab included, gets the elite section.
			section = new TalentgrowhomewidgetFragment();
		}
		// Selection marks only the tapped view among its siblings in the tab bar.
		ViewGroup bar = (ViewGroup) v.getParent();
		for (int i = 0; i < bar.getChildCount(); i++) {
			bar.getChildAt(i).setSelected(bar.getChildAt(i) == v);
		}
		// Each tap builds a new section, so tapping the current tab replaces it with a fresh
		// instance.
		replaceFragment(R.id.fl_grow_content, section);
	}
}
