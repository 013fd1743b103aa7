package com.valberix.mobile.android.aframe.widget.expandable;

/**
 * A child of an expandable list's group: its id and its name.
 */
public class ExpandChildItem {

	private final String id;
	private final String name;

	public ExpandChildItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
