/*
 * Builds the "my" tab. It resets the head to show only a title, writes the user's nick name and
 * role, and lays out the hosting home's entries as tiles in rows of four. It reads the entries
 * from the hosting activity, so it must be shown inside a LoginedHomeActivity. Each tile keeps the
 * click listener its entry was given.
 */
package com.valberix.mobile.android.v2modules.v2common.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.former.groupitem.GroupItemView;
import com.valberix.mobile.android.v2modules.v2common.activity.LoginedHomeActivity;

import java.util.List;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * The "my" tab of a home: who is logged in, and the home's entries as tiles, four to a row.
 */
public class MyEntriesFragment extends BaseFrameFragment {

	private static final int TILES_PER_ROW = 4;

	@Override
	protected int getLayout() {
		return R.layout.v2_my_entries;
	}

	@Override
	protected void initWidget(View view) {
		// The head belongs to the activity, so this tab resets it before turning on its own title.
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle(getString(R.string.tab_my));
		// Any user type other than USER_TYPE_HR gets the talent label.
		boolean isHr = BaseApplication.USER_TYPE_HR.equals(BaseApplication.getUserType());
		((TextView) view.findViewById(R.id.tv_my_name)).setText(BaseApplication.getNickName());
		((TextView) view.findViewById(R.id.tv_my_role)).setText(isHr ? "HR" : "人才");
		ViewGroup list = (ViewGroup) view.findViewById(R.id.ll_my_entries);
		// The cast fails if the fragment is placed in an activity that is not a
		// LoginedHomeActivity.
		List<LoginedHomeActivity.Tile> entries = ((LoginedHomeActivity) mFrameActivity).getEntries();
		LinearLayout row = null;
		for (int i = 0; i < entries.size(); i++) {
			// A new row starts at indices 0, 4, 8 and so on. For example, six entries give two
			// rows, and the second holds two tiles.
			if (i % TILES_PER_ROW == 0) {
				row = new LinearLayout(mFrameActivity);
				row.setWeightSum(TILES_PER_ROW);
				list.addView(row);
			}
			LoginedHomeActivity.Tile entry = entries.get(i);
			View tile = new GroupItemView(mFrameActivity).createView(entry.normalIcon, entry.pressedIcon, entry.label, entry.onClick);
			// Zero width with weight 1 out of a weight sum of 4 gives each tile a quarter of the
			// row, so a short last row leaves its remaining quarters empty.
			row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
	}
}
