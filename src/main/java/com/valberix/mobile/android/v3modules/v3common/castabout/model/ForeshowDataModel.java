package com.valberix.mobile.android.v3modules.v3common.castabout.model;

import android.content.Context;

/**
 * The previews of casts to come, each with whether the user follows it (isFollow) and its IM
 * group (nimTid).
 */
public class ForeshowDataModel extends CastPageModel {

	public ForeshowDataModel(Context context) {
		super(context);
	}

	@Override
	protected String getUrl() {
		return "https://app.example/mobile/mod205/castView/foreshowList.do";
	}
}
