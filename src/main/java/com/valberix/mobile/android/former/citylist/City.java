package com.valberix.mobile.android.former.citylist;

/**
 * A city of the city list, with the letter it is sorted under.
 */
public class City {

	private final String name;
	private final String sortLetters;

	public City(String name, String sortLetters) {
		this.name = name;
		this.sortLetters = sortLetters;
	}

	public String getName() {
		return name;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
