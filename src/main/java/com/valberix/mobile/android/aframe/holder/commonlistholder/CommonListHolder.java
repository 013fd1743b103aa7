package com.valberix.mobile.android.aframe.holder.commonlistholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.model.list.ViewDataBinder;

import java.util.Map;

/**
 * A paged list model that builds the view of each item itself: when a page comes,
 * createItemViews builds and binds the views of the items from getStartIndex() to getEndIndex()
 * and keeps them in getItemViews(); the list shows those views. A new first page builds them all
 * again.
 */
public abstract class CommonListHolder extends DataAdapter {

	private final SparseArray<View> itemViews = new SparseArray<View>();
	private int startIndex;
	private int endIndex;
	private volatile boolean refreshed;

	public CommonListHolder(Context context) {
		super(context);
	}

	/** Builds the views of the items from getStartIndex() to getEndIndex() into getItemViews(). */
	protected abstract void createItemViews();

	@Override
	public boolean refreshData() {
		boolean loaded = super.refreshData();
		if (loaded) {
			refreshed = true;
		}
		return loaded;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (refreshed) {
			refreshed = false;
			itemViews.clear();
			endIndex = 0;
		}
		startIndex = endIndex;
		endIndex = getDataList().size();
		if (startIndex < endIndex) {
			createItemViews();
		}
	}

	protected int getStartIndex() {
		return startIndex;
	}

	protected int getEndIndex() {
		return endIndex;
	}

	protected SparseArray<View> getItemViews() {
		return itemViews;
	}

	protected LayoutInflater getInflater() {
		return LayoutInflater.from(context);
	}

	/** Shows the item's values in the view, by getFieldNames and getViewIds. */
	protected void bindFieldValues(int index, View view) {
		ViewDataBinder binder = ViewDataBinder.forFields(view, getFieldNames(), getViewIds());
		binder.setData(getItem(index));
		binder.refresh();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getItem(int position) {
		return (Map<String, Object>) super.getItem(position);
	}

	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = itemViews.get(position);
		return view != null ? view : new View(context);
	}
}
