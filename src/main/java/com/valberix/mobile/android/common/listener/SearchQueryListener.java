package com.valberix.mobile.android.common.listener;

/**
 * Submit also carries a city id along with the query text.
 */
public interface SearchQueryListener {
	boolean onQueryTextSubmit(String query,String cityID);

	boolean onQueryTextChange(String newText);
}
