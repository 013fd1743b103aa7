package com.valberix.mobile.android.aframe.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A paged list: the first page loads in the background when the screen opens; the head row
 * refreshes it; the foot row, or scrolling to the end, loads the next page. An empty first page
 * shows getNullDisplayImageResource, a failed load a toast. The head row takes list position 0,
 * so item i of the adapter is at position i + 1.
 */
public abstract class PullRefreshFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

	protected ListView mListView;
	private TextView mFootView;
	private ImageView mNullView;
	private boolean loading;

	protected abstract DataAdapter getDataAdapter();

	/** The picture shown when the list is empty; null for none. */
	protected Integer getNullDisplayImageResource() {
		return null;
	}

	@Override
	protected int getLayout() {
		return R.layout.common_pull_refresh_list;
	}

	/** The id of the list in the layout; a grid in its place has no head and foot rows. */
	protected int getViewId() {
		return R.id.lv_pull_refresh;
	}

	@Override
	protected void initWidget(View view) {
		AbsListView list = (AbsListView) view.findViewById(getViewId());
		mNullView = (ImageView) view.findViewById(R.id.iv_null_display);
		mFootView = (TextView) LayoutInflater.from(mFrameActivity).inflate(R.layout.common_pull_refresh_foot, list, false);
		mFootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMoreData();
			}
		});
		if (list instanceof ListView) {
			mListView = (ListView) list;
			View headView = LayoutInflater.from(mFrameActivity).inflate(R.layout.common_pull_refresh_head, mListView, false);
			headView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshData();
				}
			});
			mListView.addHeaderView(headView, null, false);
			mListView.addFooterView(mFootView, null, false);
		}
		list.setAdapter(wrapAdapter(getDataAdapter()));
		list.setOnItemClickListener(this);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
					loadMoreData();
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
		mFootView.setVisibility(View.GONE);
		refreshData();
	}

	/** The adapter the list shows; the data adapter itself unless a subclass wraps it. */
	protected ListAdapter wrapAdapter(DataAdapter adapter) {
		return adapter;
	}

	/** True for a model that belongs to this fragment's current activity. */
	protected boolean isValidDataAdapter(DataAdapter adapter) {
		return adapter != null && adapter.getActivity() == getActivity();
	}

	/** A value of the item at position of the adapter; null when there is none. */
	@SuppressWarnings("rawtypes")
	protected Object getAdapterData(int position, String key, DataAdapter adapter) {
		Object item = adapter.getItem(position);
		return item instanceof Map ? ((Map) item).get(key) : null;
	}

	/** Loads the first page again. */
	public void refreshData() {
		load(false);
	}

	/** Loads the next page. */
	public void loadMoreData() {
		if (getDataAdapter().hasMore()) {
			load(true);
		}
	}

	private void load(final boolean more) {
		if (loading) {
			return;
		}
		loading = true;
		mFootView.setText("加载中...");
		final DataAdapter adapter = getDataAdapter();
		new BackgroundTask() {
			private boolean loaded;

			@Override
			protected void doInBackground() {
				loaded = more ? adapter.loadMoreData() : adapter.refreshData();
			}

			@Override
			protected void onPostExecute() {
				loading = false;
				if (!isAdded()) {
					return;
				}
				adapter.notifyDataSetChanged();
				if (!loaded) {
					ToastUtils.show(mFrameActivity, "加载失败,请稍后重试", Toast.LENGTH_SHORT);
				}
				showState(adapter);
			}
		}.execute();
	}

	private void showState(DataAdapter adapter) {
		boolean empty = adapter.getCount() == 0;
		Integer nullImage = getNullDisplayImageResource();
		if (mNullView != null) {
			mNullView.setVisibility(empty && nullImage != null ? View.VISIBLE : View.GONE);
			if (nullImage != null) {
				mNullView.setImageResource(nullImage);
			}
		}
		mFootView.setText("加载更多");
		mFootView.setVisibility(!empty && adapter.hasMore() ? View.VISIBLE : View.GONE);
	}
}
