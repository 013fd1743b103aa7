package com.valberix.mobile.android.modules.talent.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberix.mobile.android.v2modules.v2common.fragment.MyEntriesFragment;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The talent's menu: who is logged in and the home's entries; refreshUserInfo shows the user's
 * name again after an edit of the resume.
 */
public class TalentLeftMenuFragment extends MyEntriesFragment {

	public void refreshUserInfo() {
		View view = getView();
		if (view != null) {
			((TextView) view.findViewById(R.id.tv_my_name)).setText(BaseApplication.getLoginUser().getUserName());
		}
	}
}
