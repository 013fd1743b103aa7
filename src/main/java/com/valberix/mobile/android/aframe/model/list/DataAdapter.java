package com.valberix.mobile.android.aframe.model.list;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A paged list model and its adapter. Subclasses give the item layout, the keys of the data maps
 * with the view ids they fill, the repository, and the first and next pages. The pages load off
 * the main thread (refreshData, loadMoreData); the items they bring, and whether there are more,
 * show at the next notifyDataSetChanged.
 */
public abstract class DataAdapter extends BaseAdapter {

	protected final Fragment fragment;
	protected final Activity activity;
	protected final Context context;
	private final List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> pending;
	private boolean pendingAppends;
	private boolean pendingHasMore;
	private boolean hasMore;

	public DataAdapter(Fragment fragment) {
		this.fragment = fragment;
		this.activity = fragment.getActivity();
		this.context = activity;
		initRepository(context);
	}

	/** A list model that works for an activity rather than a fragment. */
	protected DataAdapter(Context context) {
		this.fragment = null;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.context = context;
		initRepository(context);
	}

	protected abstract String[] getFieldNames();

	protected abstract int[] getViewIds();

	protected abstract int getLayoutId();

	protected abstract void initRepository(Context context);

	/** The first page; null when it could not be had. */
	protected abstract List<Map<String, Object>> getData();

	/** The next page; null when the model gives no next page. */
	protected abstract List<Map<String, Object>> getNextPage();

	/** Further work on a row once its fields are bound. */
	protected void bindItemView(int position, View view) {
	}

	/** The first page kept from an earlier load, shown when getData gives nothing; none here. */
	protected List<Map<String, Object>> loadCachedData() {
		return null;
	}

	/** Loads the first page in place of the items, or the cached one. False when both failed. */
	public boolean refreshData() {
		List<Map<String, Object>> page = getData();
		return load(page != null ? page : loadCachedData(), false);
	}

	/** Loads the next page after the items; none (null) leaves no more to load. */
	public boolean loadMoreData() {
		List<Map<String, Object>> page = getNextPage();
		return load(page == null ? new ArrayList<Map<String, Object>>() : page, true);
	}

	private synchronized boolean load(List<Map<String, Object>> page, boolean append) {
		if (page == null) {
			return false;
		}
		if (append && pending != null) {
			pending.addAll(page);
		} else {
			pending = new ArrayList<Map<String, Object>>(page);
			pendingAppends = append;
		}
		pendingHasMore = !page.isEmpty();
		return true;
	}

	/** True until a page comes back empty; it changes with the items, at notifyDataSetChanged. */
	public boolean hasMore() {
		return hasMore;
	}

	@Override
	public void notifyDataSetChanged() {
		synchronized (this) {
			if (pending != null) {
				if (!pendingAppends) {
					dataList.clear();
				}
				dataList.addAll(pending);
				pending = null;
				hasMore = pendingHasMore;
			}
		}
		super.notifyDataSetChanged();
	}

	public List<Map<String, Object>> getDataList() {
		return dataList;
	}

	/** A value that the screen keeps with storeParam. */
	public String getParam(String key) {
		Activity host = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : activity;
		return host instanceof BaseFrameActivity ? ((BaseFrameActivity) host).getParamString(key) : null;
	}

	public Activity getActivity() {
		return activity;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewDataBinder binder;
		if (view == null || !(view.getTag(R.id.tag_binder) instanceof ViewDataBinder)) {
			view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
			binder = ViewDataBinder.forFields(view, getFieldNames(), getViewIds());
			view.setTag(R.id.tag_binder, binder);
		} else {
			binder = (ViewDataBinder) view.getTag(R.id.tag_binder);
		}
		binder.setData(getItem(position));
		binder.refresh();
		bindItemView(position, view);
		return view;
	}
}
