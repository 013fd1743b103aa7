package com.valberix.mobile.android.common.listener;

/**
 * Submit carries the city along with the query text, the city first.
 */
public interface SearchQueryListener {
	boolean onQueryTextSubmit(String cityID,String query);

	boolean onQueryTextChange(String newText);
}
