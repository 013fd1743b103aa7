package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;

/**
 * A plain list: the list view getListViewId names shows getDataAdapter's items, loaded in the
 * background when the view is built and again at refreshData. The subclass hears item clicks.
 */
public abstract class BaseSimpleListFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

	/** The id of the list view in the layout. */
	protected abstract int getListViewId();

	protected abstract DataAdapter getDataAdapter();

	@Override
	protected void initWidget(View view) {
		((ListView) view.findViewById(getListViewId())).setAdapter(getDataAdapter());
		refreshData();
	}

	public void refreshData() {
		final DataAdapter adapter = getDataAdapter();
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				adapter.refreshData();
			}

			@Override
			protected void onPostExecute() {
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}
}
