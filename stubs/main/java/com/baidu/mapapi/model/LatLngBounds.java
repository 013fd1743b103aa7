/*
 * Stand-in for Baidu Map's bounds (com.baidu.mapapi, not served as a jar): the north-east and
 * south-west corners of the area shown.
 */
package com.baidu.mapapi.model;

public class LatLngBounds {

	public final LatLng northeast;
	public final LatLng southwest;

	public LatLngBounds(LatLng northeast, LatLng southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}
}
