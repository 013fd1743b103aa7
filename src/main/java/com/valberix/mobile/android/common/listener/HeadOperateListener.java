package com.valberix.mobile.android.common.listener;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * The actions of the frame's head. The lettered actions belong to no button of the head.
 */
public interface HeadOperateListener {

	void onSearch(View v);

	void onShare(View v);

	void onAdd(View v);

	void onSave(View v);

	void onEdit(View v);

	void onCloseActivity(BaseFrameActivity activity, View v);

	void onUserIconClick(View v);

	void onActionG(View v);

	void onActionH(View v);

	void onActionI(View v);

	void onRightTextClick(View v);

	void onRightIconClick(View v);

	void onActionL(View v);

	void onActionM(View v);
}
