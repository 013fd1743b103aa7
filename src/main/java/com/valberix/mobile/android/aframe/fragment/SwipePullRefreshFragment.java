/*
 * Wraps the list's data adapter in a pass-through adapter that puts each row inside a swipe layout
 * with a delete menu. Observers are registered on the inner adapter, so its notifyDataSetChanged,
 * as called by the paged load, updates the list directly.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;

/**
 * A paged list whose rows swipe open a delete button; a delete comes to onItemDelete with the
 * item's position in the adapter.
 */
public abstract class SwipePullRefreshFragment extends PullRefreshFragment {

	/** The row at position of the adapter is to be deleted. */
	public abstract void onItemDelete(int position);

	@Override
	protected ListAdapter wrapAdapter(final DataAdapter adapter) {
		return new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			@Override
			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			@Override
			public void registerDataSetObserver(DataSetObserver observer) {
				adapter.registerDataSetObserver(observer);
			}

			@Override
			public void unregisterDataSetObserver(DataSetObserver observer) {
				adapter.unregisterDataSetObserver(observer);
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
				// The recycled row's content goes back to the data adapter as its convert view. If
				// the adapter builds a fresh view instead, a new swipe layout wraps it.
				View content = adapter.getView(position, row == null ? null : row.getContentView(), parent);
				if (row == null || row.getContentView() != content) {
					row = new SwipeMenuLayout(content, "删除");
				}
				// A recycled row may still be open from another item, so it is closed. Its
				// listener is bound again to this position, which is the adapter position and
				// leaves out the head row.
				row.closeMenu();
				row.setOnMenuClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemDelete(position);
					}
				});
				return row;
			}
		};
	}
}
