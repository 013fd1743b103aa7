/*
 * Lists the user's cast orders through one CastOrderListAdapter, made on first use and kept, with
 * this fragment as its delete listener. Tapping the start row opens CommonStartCastOrderActivity
 * for a result. A deletion, or a result of RESULT_OK, reloads the list.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v3modules.v3common.activity.CommonStartCastOrderActivity;
import com.valberix.mobile.android.v3modules.v3common.castabout.adapter.CastOrderListAdapter;

/**
 * The user's own cast orders. The first row starts a new one; the list loads again after an order
 * is made or deleted.
 */
public class CommonCastOrderFragment extends PullRefreshFragment implements CastOrderListAdapter.OrderDeleteListener {

	private static final int REQUEST_START_ORDER = 1;
	private CastOrderListAdapter adapter;

	@Override
	protected DataAdapter getDataAdapter() {
		if (adapter == null) {
			adapter = new CastOrderListAdapter(this);
			adapter.setListener(this);
		}
		return adapter;
	}

	@Override
	public void onOrderDeleted() {
		refreshData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only position 1, the row for starting a new order, reacts; taps on order rows do nothing
		// here.
		if (position == 1) {
			startActivityForResult(new Intent(mFrameActivity, CommonStartCastOrderActivity.class), REQUEST_START_ORDER);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled start, or any other result code, leaves the list as it is.
		if (requestCode == REQUEST_START_ORDER && resultCode == Activity.RESULT_OK) {
			refreshData();
		}
	}
}
