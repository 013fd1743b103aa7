/*
 * Stand-in for Baidu Map's geocode request (com.baidu.mapapi, not served as a jar): a city and an
 * address.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {

	String city;
	String address;

	public GeoCodeOption city(String city) {
		this.city = city;
		return this;
	}

	public GeoCodeOption address(String address) {
		this.address = address;
		return this;
	}
}
