/*
 * Stand-in for Baidu Map's point (com.baidu.mapapi, not served as a jar): a latitude and a
 * longitude in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
