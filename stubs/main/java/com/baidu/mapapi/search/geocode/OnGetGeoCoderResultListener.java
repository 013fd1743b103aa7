/*
 * Stand-in for Baidu Map's geocode listener (com.baidu.mapapi, not served as a jar).
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {

	void onGetGeoCodeResult(GeoCodeResult result);
}
