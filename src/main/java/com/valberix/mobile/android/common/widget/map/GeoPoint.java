package com.valberix.mobile.android.common.widget.map;

import com.valberix.mobile.android.aframe.util.ValueConverter;

/**
 * A point of the map: longitude and latitude in degrees.
 */
public class GeoPoint {

	private final double longitude;
	private final double latitude;

	public GeoPoint(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	/** The point of a "longitude,latitude" text; null when the text holds none. */
	public static GeoPoint parse(String text) {
		String[] parts = text == null ? new String[0] : text.split(",");
		if (parts.length != 2 || parts[0].trim().isEmpty() || parts[1].trim().isEmpty()) {
			return null;
		}
		return new GeoPoint(ValueConverter.toDouble(parts[0]), ValueConverter.toDouble(parts[1]));
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
