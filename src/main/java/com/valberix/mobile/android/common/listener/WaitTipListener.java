/*
 * Answers each of the six WaitTipOperateListener callbacks with a short coming-soon toast that
 * names the feature followed by "敬请期待". Each toast uses the tapped view's Context, and the methods
 * do nothing else. Callers depend only on the interface, so another implementation can replace
 * this one without changing them.
 */
package com.valberix.mobile.android.common.listener;

import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.util.ToastUtils;

public class WaitTipListener implements WaitTipOperateListener {

	@Override
	public void onVideoRecordWaiting(View v) {
		ToastUtils.show(v.getContext(), "视频拍摄敬请期待", Toast.LENGTH_SHORT);
	}

	@Override
	public void onResumeEditWaiting(View v) {
		ToastUtils.show(v.getContext(), "简历编辑敬请期待", Toast.LENGTH_SHORT);
	}

	@Override
	public void onPersonalityWaiting(View v) {
		ToastUtils.show(v.getContext(), "个性形象敬请期待", Toast.LENGTH_SHORT);
	}

	@Override
	public void onMapSearchWaiting(View v) {
		ToastUtils.show(v.getContext(), "地图查找敬请期待", Toast.LENGTH_SHORT);
	}

	@Override
	public void onAttachmentEditWaiting(View v) {
		ToastUtils.show(v.getContext(), "附件编辑敬请期待", Toast.LENGTH_SHORT);
	}

	@Override
	public void onAttachmentViewWaiting(View v) {
		ToastUtils.show(v.getContext(), "附件查看敬请期待", Toast.LENGTH_SHORT);
	}

}
