/*
 * Stand-in for Baidu Map's geocode search (com.baidu.mapapi, not served as a jar; the map service
 * can't be had here): every address search finds nothing, and the listener hears so.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		GeoCodeResult result = new GeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		if (listener != null) {
			listener.onGetGeoCodeResult(result);
		}
		return true;
	}
}
