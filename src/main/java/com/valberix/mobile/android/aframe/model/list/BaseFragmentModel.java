package com.valberix.mobile.android.aframe.model.list;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

import java.util.Map;

/**
 * The model of a screen that shows one record: it loads the record off the main thread
 * (refreshData) and binds its values to the fragment's views, by keys and view ids paired by
 * index, at notifyDataSetChanged. When the server gives nothing, the cached record is shown.
 */
public abstract class BaseFragmentModel {

	protected final Fragment fragment;
	protected final Context context;
	private Map<String, Object> data;
	private Map<String, Object> pending;

	public BaseFragmentModel(Fragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
		initRepository(context);
	}

	protected abstract String[] getFieldNames();

	protected abstract int[] getViewIds();

	protected abstract void initRepository(Context context);

	/** The record; null when it could not be had. */
	protected abstract Map<String, Object> getData();

	/** The record kept from an earlier load, shown when getData gives nothing. */
	protected Map<String, Object> loadCachedData() {
		return null;
	}

	/** Loads the record. False when neither the server nor the cache gave one. */
	public boolean refreshData() {
		Map<String, Object> loaded = getData();
		if (loaded == null) {
			loaded = loadCachedData();
		}
		synchronized (this) {
			pending = loaded;
		}
		return loaded != null;
	}

	/** Takes the loaded record and shows it in the fragment's views. */
	public void notifyDataSetChanged() {
		synchronized (this) {
			if (pending != null) {
				data = pending;
				pending = null;
			}
		}
		View root = fragment.getView();
		if (root != null && data != null) {
			ViewDataBinder binder = ViewDataBinder.forFields(root, getFieldNames(), getViewIds());
			binder.setData(data);
			binder.refresh();
		}
	}

	public int getCount() {
		return data == null ? 0 : 1;
	}

	/** The record (position 0); null before it is loaded. */
	public Object getItem(int position) {
		return position == 0 ? data : null;
	}

	/** A value that the screen keeps with storeParam. */
	public String getParam(String key) {
		Activity host = fragment.getActivity();
		return host instanceof BaseFrameActivity ? ((BaseFrameActivity) host).getParamString(key) : null;
	}
}
