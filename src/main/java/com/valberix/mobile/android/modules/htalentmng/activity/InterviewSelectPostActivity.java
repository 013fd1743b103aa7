/*
 * Shows a post-picking screen: initData passes the incoming postId on as a stored parameter, the
 * header gets a back icon, a title and the default head listener, and initMainWidget puts an
 * InterviewSelectPostFragment into the main container.
 */
package com.valberix.mobile.android.modules.htalentmng.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;
import com.valberix.mobile.android.modules.htalentmng.fragment.InterviewSelectPostFragment;

import live.yizijob.mobile.android.R;

public class InterviewSelectPostActivity extends BaseFrameActivity {

	@Override
	protected void initData(Intent intent) {
		String postId = intent.getStringExtra("postId");
		storeParam("postId", postId);
	}

	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back,View.VISIBLE);
		this.setVisibility(R.id.tv_common_title,View.VISIBLE);
		this.setTitle("选择岗位");
		getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener());
	}

	@Override
	protected void initMainWidget() {
		// A new fragment is built on every call rather than kept in a field.
		InterviewSelectPostFragment ispf = new InterviewSelectPostFragment();
		this.replaceFragment(ContainerId.MAIN, ispf);
	}

	@Override
	protected void initBottomWidget() {
	}

}
