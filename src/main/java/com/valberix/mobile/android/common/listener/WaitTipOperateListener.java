/*
 * Six view-click callbacks for features that WaitTipListener answers with a coming-soon toast;
 * each one receives the tapped view.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface WaitTipOperateListener {

	void onVideoRecordWaiting(View v);
	
	void onResumeEditWaiting(View v);
	
	void onPersonalityWaiting(View v);
	
	void onMapSearchWaiting(View v);
	
	void onAttachmentEditWaiting(View v);

	void onAttachmentViewWaiting(View v);

}
