package com.valberix.mobile.android.aframe.model.list;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * A model that gives its screen a plain list at once.
 */
public abstract class SimpleListModel extends FragmentModel {

	public SimpleListModel(Fragment fragment) {
		super(fragment);
	}

	@SuppressWarnings("rawtypes")
	public abstract List getListData();
}
