/*
 * Lists campus entries in a pull-to-refresh list; the base class gets the adapter through
 * getDataAdapter, and tapping a row hands that row's data to CampusRouter.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.CampusItemListener;
import com.valberix.mobile.android.v2modules.v2school.fragment.helper.CampusRouter;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter.TalentCampusAdapter;

import live.yizijob.mobile.android.R;

public class TalentCampusDoubleSelectWidgetFragment extends PullRefreshFragment {

	private TalentCampusAdapter dataAdapter;

	@Override
	protected void initDataAdapter() {
	}

	/**
	 * Does nothing until getDataAdapter has created the adapter.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (dataAdapter != null) {
			// The adapter index is one below the clicked position, so position 1 opens item 0.
			Object data = dataAdapter.getItem(position - 1);
			CampusRouter.open(mFrameActivity, data, 1);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.v2_school_main_pulltorefresh_list_layout;
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Built on the first request only; the same adapter and its single CampusItemListener are
		// returned on every later call.
		if (dataAdapter == null) {
			dataAdapter = new TalentCampusAdapter(this);
			if (dataAdapter != null) {
				dataAdapter.setItemListener(new CampusItemListener(this));
			}
		}
		return dataAdapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_huodong;
	}
}
