package com.valberix.mobile.android.v2modules.v2hrfindtalent.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;

import java.util.Map;

/**
 * A talent's resume as an HR user finds it (extras talId, resumeId, userName), outside the HR's
 * own talents: the resume screen with contact, recommend, interview, the work place and the
 * attachments.
 */
public class HrSeeTalentResumeDetailActivity extends TalentDetailActivity {

	private static final String[] SHOWN = {"id_talent_op_call", "id_talent_op_tuijian", "id_talent_op_mianshi", "id_map_find",
			"id_attach_view"};

	@Override
	protected void initData(Intent data) {
		data.putExtra("telentId", data.getStringExtra("talId")).putExtra("name", data.getStringExtra("userName"));
		for (String view : SHOWN) {
			data.putExtra(view, data.getIntExtra(view, View.VISIBLE));
		}
		super.initData(data);
	}

	/** Opens the resume of a row of the talents found (userId, resumeId, telentName). */
	public static void open(Context context, Object row) {
		if (row instanceof Map) {
			Map<?, ?> talent = (Map<?, ?>) row;
			context.startActivity(new Intent(context, HrSeeTalentResumeDetailActivity.class)
					.putExtra("talId", ValueConverter.asString(talent.get("userId")))
					.putExtra("resumeId", ValueConverter.asString(talent.get("resumeId")))
					.putExtra("userName", ValueConverter.asString(talent.get("telentName"))));
		}
	}
}
