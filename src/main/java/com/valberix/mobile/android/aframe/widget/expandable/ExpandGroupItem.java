package com.valberix.mobile.android.aframe.widget.expandable;

import java.util.List;

/**
 * A group of an expandable list: its id, its name and its children.
 */
public class ExpandGroupItem {

	private final String id;
	private final String name;
	private final List<ExpandChildItem> children;

	public ExpandGroupItem(String id, String name, List<ExpandChildItem> children) {
		this.id = id;
		this.name = name;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public List<ExpandChildItem> getChildren() {
		return children;
	}
}
