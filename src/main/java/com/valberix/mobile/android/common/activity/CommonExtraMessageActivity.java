/*
 * Abstract base for a screen where the user edits one block of free text, under a header with
 * back, title and save icons. initMainWidget inflates the layout and pre-fills the EditText from
 * getInitExtraMsgText. A save tap in the header reaches the subclass's actSave through
 * SaveListener, and the subclass can then read the current text with getExtrMsgText.
 */
package com.valberix.mobile.android.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import live.yizijob.mobile.android.R;

public abstract class CommonExtraMessageActivity extends BaseFrameActivity {

	protected abstract String getHeadTitle();
	protected abstract String getInitExtraMsgText();
	protected abstract void actSave(View v);
	
	private EditText mExtrMessage;
	
	@Override
	protected void initData(Intent intent) {
		
	}
	
	@Override
	protected void initHeadWidget() {
		this.setVisibility(R.id.icon_back, View.VISIBLE);
		this.setVisibility(R.id.tv_common_title, View.VISIBLE);
		this.setVisibility(R.id.icon_save,View.VISIBLE);
		this.setTitle(getHeadTitle());
		this.getHeadFragment().setOnActHeadOperateListener(new SaveListener());
	}
	
	@Override
	protected void initMainWidget() {
		this.addViewToMain(R.layout.common_extra_message);
		mExtrMessage = (EditText)this.findViewById(R.id.tv_edit_extraMessage);
		mExtrMessage.setText(getInitExtraMsgText());
	}
	
	@Override
	protected void initBottomWidget() {
		
	}
	
	// ----------------------------------------类内部使用----------------------------------------------
	
	
	private class SaveListener extends DefaultHeadOperateListener {
		@Override
		public void onSave(View v) {
			actSave(v);
		}
	}
	
	// ---------------------------------------类外使用---------------------------------------------
	public String getExtrMsgText(){
		// Before initMainWidget has run the field is still null, so an empty string is returned
		// instead of reading the widget.
		return mExtrMessage != null ? mExtrMessage.getText().toString() : "";
	}
	
}
