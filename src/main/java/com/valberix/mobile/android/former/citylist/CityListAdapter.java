/*
 * Shows a list of City items, each row showing the city's name and, on the first row of each
 * letter group, a header with that city's sort letters. A row's section is the numeric code of the
 * first char of its sort letters. A row gets the header when a scan from the top of the list finds
 * that row first among the cities whose upper-cased first char equals that code. setCities swaps
 * the list and redraws it.
 */
package com.valberix.mobile.android.former.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import live.yizijob.mobile.android.R;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {
	
	/**
	 * Every City must have non-empty sort letters, because the section lookups read their first
	 * char.
	 */
	private List<City> cities = null;
	private Context context;

	public CityListAdapter(Context context, List<City> list) {
		this.context = context;
		cities = list;
	}

	public void setCities(List<City> list) {
		// The adapter keeps the caller's list object itself, so later changes to that list only
		// show up after a data-changed notification.
		cities = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids follow rows rather than cities when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		City city = cities.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_item, null);
			viewHolder.title = (TextView) convertView.findViewById(com.netease.nim.uikit.R.id.title);
			viewHolder.catalog = (TextView) convertView
					.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Example: sort letters "B" give section 66, and getPositionForSection(66) returns the
		// index of the first city whose upper-cased first letter is 'B'. Only that row shows the
		// header.
		int section = getSectionForPosition(position);

		if (position == getPositionForSection(section)) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(city.getSortLetters());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}
		viewHolder.title.setText(this.cities.get(position).getName());

		return convertView;

	}

	static final class ViewHolder {
		TextView catalog;
		TextView title;
	}

	
	
	@Override
	public int getSectionForPosition(int position) {
		// Returns the first char's code as stored, for example 65 for 'A'.
		return cities.get(position).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top, run once for each row drawn, so the cost grows with the list
		// size.
		for (int i = 0; i < getCount(); i++) {
			String sortLetters = cities.get(i).getSortLetters();
			char firstChar = sortLetters.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 means no city starts with that letter, so no row matches and no header is shown for
		// it.
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
