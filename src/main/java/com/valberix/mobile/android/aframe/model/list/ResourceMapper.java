package com.valberix.mobile.android.aframe.model.list;

import com.valberix.mobile.android.aframe.util.StringUtils;

import live.yizijob.mobile.android.R;
import live.yizijob.mobile.android.mainMap.common.BaseApplication;

/**
 * Maps a drawable's name, as data carries it, to its resource id; an unknown name gives the stub.
 */
public class ResourceMapper {

	public static int getDrawableId(String name) {
		if (StringUtils.isEmpty(name)) {
			return R.drawable.stub;
		}
		int id = BaseApplication.getAppContext().getResources().getIdentifier(name, "drawable",
				BaseApplication.getAppContext().getPackageName());
		return id == 0 ? R.drawable.stub : id;
	}
}
