/*
 * Lists the talent's video interviews through InterviewerStatusModel. A tap picks the target from
 * the row: the example row opens the demo screen, and any other row opens its interview by id for
 * a result. A RESULT_OK coming back from that interview reloads the list.
 */
package com.valberix.mobile.android.v3modules.v3talenthome.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewInfoActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.acticity.TalentVideoInterviewerDemoActivity;
import com.valberix.mobile.android.v3modules.v3talenthome.model.InterviewerStatusModel;

import java.util.Map;

/**
 * The talent's video interviews with their status and time left; a row opens its interview, the
 * example row (when there is none) the example. A submitted interview reloads the list.
 */
public class TalentVideoInterViewerListFragment extends PullRefreshFragment {

	/**
	 * Only interview screens are opened with this code; the demo screen is started without a
	 * result.
	 */
	private static final int REQUEST_INTERVIEW = 1;
	private InterviewerStatusModel adapter;

	@Override
	protected DataAdapter getDataAdapter() {
		// Built on first use so later calls return the same adapter that onItemClick reads.
		if (adapter == null) {
			adapter = new InterviewerStatusModel(this);
		}
		return adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter counts from 0, one below the click position: position 1 reads item 0.
		Map<String, Object> item = (Map<String, Object>) adapter.getItem(position - 1);
		// The example row is told apart by its "demo" value being "demo"; every other row is
		// treated as a real interview.
		if ("demo".equals(item.get("demo"))) {
			startActivity(new Intent(mFrameActivity, TalentVideoInterviewerDemoActivity.class));
		} else {
			Intent intent = new Intent(mFrameActivity, TalentVideoInterviewInfoActivity.class);
			intent.putExtra("id", ValueConverter.asString(item.get("id")));
			startActivityForResult(intent, REQUEST_INTERVIEW);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_INTERVIEW && resultCode == Activity.RESULT_OK) {
			refreshData();
		}
	}
}
