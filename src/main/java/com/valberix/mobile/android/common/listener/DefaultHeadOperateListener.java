package com.valberix.mobile.android.common.listener;

import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;

/**
 * Default header actions. Search, share, add, save and edit only show a short toast naming the
 * action. Back closes the activity. The user icon, the right buttons and the lettered actions
 * do nothing. Subclasses override only the buttons they actually use.
 */
public class DefaultHeadOperateListener implements HeadOperateListener {

	@Override
	public void onSearch(View v) {
		ToastUtils.show(v.getContext(), "搜索", Toast.LENGTH_SHORT);
	}

	@Override
	public void onShare(View v) {
		ToastUtils.show(v.getContext(), "分享", Toast.LENGTH_SHORT);
	}

	@Override
	public void onAdd(View v) {
		ToastUtils.show(v.getContext(), "添加", Toast.LENGTH_SHORT);
	}

	@Override
	public void onSave(View v) {
		ToastUtils.show(v.getContext(), "保存", Toast.LENGTH_SHORT);
	}

	@Override
	public void onEdit(View v) {
		ToastUtils.show(v.getContext(), "编辑", Toast.LENGTH_SHORT);
	}

	@Override
	public void onRightTextClick(View v) {
	}
	
	@Override
	public void onRightIconClick(View v) {
	}

	@Override
	public void onCloseActivity(BaseFrameActivity activity, View v) {
		// Closes the activity passed in, not the view's context.
		activity.finish();    //关闭Android activity（活动）界面，回到上一页面
	}

	@Override
	public void onUserIconClick(View v) {
	}
	
	@Override
	public void onActionG(View v) {
	}

	@Override
	public void onActionH(View v) {
	}

	@Override
	public void onActionI(View v) {
	}

	@Override
	public void onActionL(View v) {
	}
	@Override
	public void onActionM(View v) {
	}

}
