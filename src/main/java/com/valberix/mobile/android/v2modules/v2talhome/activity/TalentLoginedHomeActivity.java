package com.valberix.mobile.android.v2modules.v2talhome.activity;

import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;
import com.valberix.mobile.android.v2modules.v2common.fragment.MyEntriesFragment;
import com.valberix.mobile.android.v3modules.v3common.castabout.fragment.LiveForeshowFragment;

import live.yizijob.mobile.android.R;

/**
 * The home of a logged-in talent user.
 */
public class TalentLoginedHomeActivity extends LoginedHomeActivity {

	@Override
	protected void addTiles() {
		addTab(R.drawable.ic_tab_cast, R.drawable.ic_tab_cast_pressed, R.string.tab_cast, LiveForeshowFragment.class);
		addTab(R.drawable.ic_tab_my, R.drawable.ic_tab_my_pressed, R.string.tab_my, MyEntriesFragment.class);
	}
}
