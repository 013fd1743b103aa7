/*
 * A form for a new member. Its head shows back, title and save. The save action reads the three
 * fields of the hr_add_circle_member layout, returns them in the result intent under memberName,
 * memberAct and memberPsd, then finishes. initData and initBottomWidget do nothing.
 */
package com.valberix.mobile.android.modules.hcircle.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import live.yizijob.mobile.android.R;

/**
 * 添加成员: name, account and password of a new member, handed back to the member list with
 * result code 300.
 */
public class HrAddCircleMemberActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setVisibility(R.id.icon_save, View.VISIBLE);
		setTitle("添加成员");
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onSave(View v) {
				// The result is set before finish(), so the calling activity receives it with code
				// 300.
				setResult(300, new Intent().putExtra("memberName", text(R.id.et_member_name))
						.putExtra("memberAct", text(R.id.et_member_account)).putExtra("memberPsd", text(R.id.et_member_password)));
				finish();
			}
		});
	}

	private String text(int id) {
		// Reads the current text of an EditText in the main layout; an empty field gives "".
		return ((EditText) findViewById(id)).getText().toString();
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.hr_add_circle_member);
	}

	@Override
	protected void initBottomWidget() {
	}
}
