/*
 * Sets up the home screen for a logged-in talent user. It registers job, growth and cast tabs,
 * several entries (resume, video interviews, messages, credit, application records, starting a
 * cast, certificates), a logout entry and a final "my" tab, all through the shared logged-in home
 * frame.
 */
package com.valberix.mobile.android.v2modules.v2talhome.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.user.model.User;
import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.MyEntriesFragment;
import com.valberix.mobile.android.v2modules.v2talmsg.activity.TalentQiuzhiMsgListActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentMySendRecordActivity;
import com.valberix.mobile.android.v2modules.v2talmy.activity.TalentProveBookActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.LiveForeshowFragment;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment.TalentGrowHomeFragment;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterViewerListActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.fragment.TalentJobHomeFragment;
import com.valberix.mobile.android.v3modules.v3talentmycredit.activity.MyCreditActivity;
import com.valberix.mobile.android.v3modules.v3talentfacecast.activity.TalentFaceCastActivity;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The home of a logged-in talent user.
 */
public class TalentLoginedHomeActivity extends LoginedHomeActivity {

	@Override
	protected void addTiles() {
		// Each addTab call pairs normal and pressed icons with a label string and the fragment
		// class that the tab shows.
		addTab(R.drawable.ic_tab_job, R.drawable.ic_tab_job_pressed, R.string.tab_job, TalentJobHomeFragment.class);
		addTab(R.drawable.ic_tab_grow, R.drawable.ic_tab_grow_pressed, R.string.tab_grow, TalentGrowHomeFragment.class);
		addTab(R.drawable.ic_tab_cast, R.drawable.ic_tab_cast_pressed, R.string.tab_cast, LiveForeshowFragment.class);
		// This entry takes a click listener instead of an activity class, because the resume page
		// needs extras built from the logged-in user.
		addEntry(R.drawable.ic_entry_my_resume, R.drawable.ic_entry_my_resume_pressed, R.string.entry_my_resume, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user's own resume, with the controls to edit it and its attachments.
				User user = BaseApplication.getLoginUser();
				// The extras ask TalentDetailActivity to show the user's own resume: the key is
				// spelled "telentId", and both edit controls get View.VISIBLE as their value.
				startActivity(new Intent(TalentLoginedHomeActivity.this, TalentDetailActivity.class).putExtra("telentId", user.getId())
						.putExtra("name", user.getUserName()).putExtra("id_edit_resume", View.VISIBLE)
						.putExtra("id_attach_edit", View.VISIBLE));
			}
		});
		addEntry(R.drawable.ic_entry_video_interview, R.drawable.ic_entry_video_interview_pressed, R.string.entry_video_interview,
				TalentVideoInterViewerListActivity.class);
		addEntry(R.drawable.ic_entry_messages, R.drawable.ic_entry_messages_pressed, R.string.entry_messages, TalentQiuzhiMsgListActivity.class);
		addEntry(R.drawable.ic_entry_credit, R.drawable.ic_entry_credit_pressed, R.string.entry_credit, MyCreditActivity.class);
		addEntry(R.drawable.ic_entry_send_record, R.drawable.ic_entry_send_record_pressed, R.string.entry_send_record,
				TalentMySendRecordActivity.class);
		// The start-cast entry reuses the cast tab's icons.
		addEntry(R.drawable.ic_tab_cast, R.drawable.ic_tab_cast_pressed, R.string.entry_start_cast, TalentFaceCastActivity.class);
		addEntry(R.drawable.ic_entry_prove_book, R.drawable.ic_entry_prove_book_pressed, R.string.entry_prove_book,
				TalentProveBookActivity.class);
		addLogoutEntry();
		// The "my" tab is added last, after the logout entry, whereas the HR home adds it before
		// its entries.
		addTab(R.drawable.ic_tab_my, R.drawable.ic_tab_my_pressed, R.string.tab_my, MyEntriesFragment.class);
	}
}
