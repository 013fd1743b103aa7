package com.valberix.mobile.android.v2modules.v2school.fragment.helper;

import android.app.Activity;
import android.content.Intent;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v2modules.v2school.activity.SchoolActivityDetailActivity;

import java.util.Map;

/**
 * Opens a campus activity's detail page from its list record (fairId), as a push does.
 */
public class CampusRouter {

	public static void open(Activity activity, Object data, int toFlag) {
		Intent intent = new Intent(activity, SchoolActivityDetailActivity.class);
		intent.putExtra("args", ValueConverter.asString(((Map<?, ?>) data).get("fairId")));
		intent.putExtra("toFlag", toFlag);
		activity.startActivity(intent);
	}
}
