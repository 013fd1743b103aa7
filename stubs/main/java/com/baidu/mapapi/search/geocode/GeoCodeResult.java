/*
 * Stand-in for Baidu Map's geocode result (com.baidu.mapapi, not served as a jar): the point of an
 * address, when one was found.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

	private LatLng location;

	public LatLng getLocation() {
		return location;
	}
}
