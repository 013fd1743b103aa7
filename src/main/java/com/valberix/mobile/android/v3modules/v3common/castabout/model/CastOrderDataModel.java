package com.valberix.mobile.android.v3modules.v3common.castabout.model;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own cast orders (reservations). A first page that holds orders starts with an empty
 * row: CastOrderListAdapter shows its "start a cast order" row in that place.
 */
public class CastOrderDataModel extends CastPageModel {

	public CastOrderDataModel(Context context) {
		super(context);
	}

	@Override
	protected String getUrl() {
		return "https://app.example/mobile/mod205/castView/myCastOrders.do";
	}

	@Override
	public List<Map<String, Object>> loadData() {
		List<Map<String, Object>> page = super.loadData();
		if (page != null && !page.isEmpty()) {
			page.add(0, new HashMap<String, Object>());
		}
		return page;
	}
}
