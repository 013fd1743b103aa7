/*
 * Stand-in for the map of the address pick: the map SDK (Baidu Map) can't be had here, so the
 * address is typed. The head's "完成" hands it back as "key" and "value".
 */
package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.DefaultHeadOperateListener;

import live.yizijob.mobile.android.R;

public class AddressMapFragment extends BaseFrameFragment {

	private EditText mAddress;

	@Override
	protected int getLayout() {
		return R.layout.hpost_address;
	}

	@Override
	protected void initWidget(View view) {
		mAddress = (EditText) view.findViewById(R.id.et_address);
		mFrameActivity.getHeadFragment().setOnActHeadOperateListener(new DefaultHeadOperateListener() {
			@Override
			public void onRightTextClick(View v) {
				String address = mAddress.getText().toString().trim();
				if (StringUtils.isEmpty(address)) {
					ToastUtils.show(mFrameActivity, "请输入地址", Toast.LENGTH_SHORT);
					return;
				}
				mFrameActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("key", address).putExtra("value", address));
				mFrameActivity.finish();
			}
		});
	}
}
