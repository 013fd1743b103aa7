/*
 * One callback per resume status, each given the tapped view. ResumeStatusTipListener implements
 * all seven with toasts.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;

public interface ResumeStatusListener {
	
	void onRecommend(View v);
	
	void onFirstSelect(View v);

	void onInterview(View v);
	
	void onContact(View v);
	
	void onSuitable(View v);
	
	void onUnsuitable(View v);
	
	void onEntered(View v);
	
}
