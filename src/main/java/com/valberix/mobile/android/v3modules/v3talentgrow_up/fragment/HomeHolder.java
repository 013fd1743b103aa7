package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter.GrowListAdapter;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The camp list of the elite training camp page (lv_wrap_list, in the page's scroll view, as tall
 * as its rows): the first page when the page opens, the next one at each loadRefreshData.
 */
class HomeHolder {

	private final DataAdapter adapter;
	private ListView listView;

	HomeHolder(Fragment fragment) {
		adapter = new GrowListAdapter(fragment) {
			@Override
			protected List<Map<String, Object>> loadPage(GrowHomeModel repository, int pageNow) {
				return repository.listEliteCamps(pageNow);
			}
		};
	}

	void initWidget(View view) {
		listView = (ListView) view.findViewById(R.id.lv_wrap_list);
		listView.setAdapter(adapter);
		load(false);
	}

	/** Loads the next page of camps, while there may be one. */
	void loadRefreshData() {
		if (adapter.hasMore()) {
			load(true);
		}
	}

	DataAdapter getAdapter() {
		return adapter;
	}

	private void load(final boolean more) {
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				if (more) {
					adapter.loadMoreData();
				} else {
					adapter.refreshData();
				}
			}

			@Override
			protected void onPostExecute() {
				adapter.notifyDataSetChanged();
				int height = 0;
				for (int i = 0; i < adapter.getCount(); i++) {
					View row = adapter.getView(i, null, listView);
					row.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST),
							View.MeasureSpec.UNSPECIFIED);
					height += row.getMeasuredHeight();
				}
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = height;
				listView.setLayoutParams(params);
			}
		}.execute();
	}
}
