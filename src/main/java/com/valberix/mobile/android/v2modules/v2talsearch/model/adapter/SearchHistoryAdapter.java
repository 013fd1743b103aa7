/*
 * Shows the past queries of SearchHistoryService as rows, one string each, from a list read into
 * memory when the adapter is built. removeItem and clearAll change both that list and the stored
 * history. A row's delete button removes nothing itself: it hands the row's position to the action
 * listener, which acts on it.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valberix.mobile.android.common.bpo.search.SearchHistoryService;
import com.valberix.mobile.android.common.listener.ItemDeleteListener;

import java.util.Collections;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * The search history, a row a past query ("history_item") with a delete button that asks the
 * action listener to delete the row.
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private final Fragment fragment;
	private final SearchHistoryService service = new SearchHistoryService();
	/**
	 * Java runs field initializers in textual order, so service already exists when this list is
	 * filled from it.
	 */
	private final List<String> history = service.getHistory();
	private ItemDeleteListener actionListener;

	public SearchHistoryAdapter(Fragment fragment) {
		this.fragment = fragment;
	}

	public void setActionListener(ItemDeleteListener actionListener) {
		this.actionListener = actionListener;
	}

	public void clearAll() {
		service.clearHistory();
		history.clear();
	}

	public void removeItem(int position) {
		// history.remove returns the string it took out, so the stored history drops the same
		// query. Removing position 1 of [a, b, c] leaves [a, c] on screen and deletes b from the
		// service.
		service.removeHistory(history.remove(position));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return history.size();
	}

	@Override
	public Object getItem(int position) {
		// The query is wrapped as a one-entry map, so callers read it by the key history_item.
		return Collections.singletonMap("history_item", history.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, so both the text and the click listener below must be
		// set again for the new position.
		View row = convertView != null ? convertView
				: LayoutInflater.from(fragment.getActivity()).inflate(R.layout.v2_search_history_item, parent, false);
		((TextView) row.findViewById(R.id.tv_history_item)).setText(history.get(position));
		// The listener captures the position of this binding and is replaced whenever the row is
		// rebound, so a click reports the row's current position.
		row.findViewById(R.id.tv_history_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				actionListener.actDelete(position);
			}
		});
		return row;
	}
}
