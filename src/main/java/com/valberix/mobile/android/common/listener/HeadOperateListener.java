package com.valberix.mobile.android.common.listener;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * The actions of the frame's head. The lettered actions belong to the head's other buttons: F to
 * the user icon, J to the right text button, K to the right icon button.
 */
public interface HeadOperateListener {

	void onSearch(View v);

	void onShare(View v);

	void onAdd(View v);

	void onSave(View v);

	void onEdit(View v);

	void onCloseActivity(BaseFrameActivity activity, View v);

	void onActionF(View v);

	void onActionG(View v);

	void onActionH(View v);

	void onActionI(View v);

	void onActionJ(View v);

	void onActionK(View v);

	void onActionL(View v);

	void onActionM(View v);
}
