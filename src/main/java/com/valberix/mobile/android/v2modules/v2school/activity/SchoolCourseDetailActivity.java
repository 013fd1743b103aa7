package com.valberix.mobile.android.v2modules.v2school.activity;

import android.content.Intent;

import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;

/**
 * A micro course's page: the web page at the extra url (args is the course's id).
 */
public class SchoolCourseDetailActivity extends WebActivity {

	@Override
	protected void initData(Intent intent) {
		super.initData(new Intent(intent).putExtra("title", "微课详情").putExtra("visitURL", intent.getStringExtra("url")));
	}
}
