/*
 * Sets up the home screen for a logged-in HR user. It fills the shared logged-in home frame with
 * HR tabs, HR entries and a logout entry.
 */
package com.valberix.mobile.android.v2modules.v2hrhome.activity;

import com.valberix.mobile.android.modules.hcircle.fragment.HrCircleFragment;
import com.valberix.mobile.android.modules.hdiscover.fragment.RecoveryTalentFragment;
import com.valberix.mobile.android.modules.hfindtalent.fragment.HrFindTalentFragment;
import com.valberix.mobile.android.modules.htalentmng.fragment.HrTalentMngFragment;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpEditActivity;
import com.valberix.mobile.android.modules.hpost.activity.HrEntpPostActivity;
import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.MyEntriesFragment;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.LiveForeshowFragment;
import com.valberix.mobile.android.v3modules.v3hrhome.activity.HrVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3hrfacecast.activity.HrFaceTelecastActivity;

import live.yizijob.mobile.android.R;

/**
 * The home of a logged-in HR user.
 */
public class HrLoginedHomeActivity extends LoginedHomeActivity {

	@Override
	protected void addTiles() {
		addTab(R.drawable.ic_tab_find, R.drawable.ic_tab_find_pressed, R.string.tab_find_talent, HrFindTalentFragment.class);
		addTab(R.drawable.ic_tab_nearby, R.drawable.ic_tab_nearby_pressed, R.string.tab_nearby, RecoveryTalentFragment.class);
		addTab(R.drawable.ic_tab_circle, R.drawable.ic_tab_circle_pressed, R.string.tab_circle, HrCircleFragment.class);
		addTab(R.drawable.ic_tab_talent, R.drawable.ic_tab_talent_pressed, R.string.tab_talent_mng, HrTalentMngFragment.class);
		addTab(R.drawable.ic_tab_cast, R.drawable.ic_tab_cast_pressed, R.string.tab_cast, LiveForeshowFragment.class);
		addTab(R.drawable.ic_tab_my, R.drawable.ic_tab_my_pressed, R.string.tab_my, MyEntriesFragment.class);
		// Entries name an activity class instead of a fragment; these four lead to post
		// management, the company info editor, starting a cast and the video interview list.
		addEntry(R.drawable.ic_entry_post, R.drawable.ic_entry_post_pressed, R.string.entry_post_mng, HrEntpPostActivity.class);
		addEntry(R.drawable.ic_entry_entp, R.drawable.ic_entry_entp_pressed, R.string.entry_entp_info, HrEntpEditActivity.class);
		// The start-cast entry reuses the cast tab's icons rather than icons of its own.
		addEntry(R.drawable.ic_tab_cast, R.drawable.ic_tab_cast_pressed, R.string.entry_start_cast, HrFaceTelecastActivity.class);
		addEntry(R.drawable.ic_entry_video_interview, R.drawable.ic_entry_video_interview_pressed, R.string.entry_video_interview,
				HrVideoInterViewerListActivity.class);
		// The logout entry is added after the four HR entries.
		addLogoutEntry();
	}
}
