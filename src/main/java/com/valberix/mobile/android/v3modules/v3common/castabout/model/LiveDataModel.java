package com.valberix.mobile.android.v3modules.v3common.castabout.model;

import android.content.Context;

/**
 * The casts that are live, or over with or without a recording (liveType 0, 1, 2).
 */
public class LiveDataModel extends CastPageModel {

	public LiveDataModel(Context context) {
		super(context);
	}

	@Override
	protected String getUrl() {
		return "https://app.example/mobile/mod205/castView/liveList.do";
	}
}
