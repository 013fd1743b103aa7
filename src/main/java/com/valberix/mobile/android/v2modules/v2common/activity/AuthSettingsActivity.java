/*
 * Shows two review states on the certification page. It starts an AuthSettingsLoader with itself
 * as the listener, and onResult reads the answer map. Each state code is turned into a name from
 * the auth_review_states string array and written into its text view. An answer that is not a map,
 * or that lacks a true success flag, yields only a failure toast.
 */
package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.v2modules.v2common.utils.AuthSettingsLoader;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The certification page: the review states of the user's certificate and video, as the server
 * holds them (AuthSettingsLoader).
 */
public class AuthSettingsActivity extends BaseFrameActivity implements AuthSettingsLoader.AuthSettingsListener {

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		setVisibility(R.id.icon_back, View.VISIBLE);
		setVisibility(R.id.tv_common_title, View.VISIBLE);
		setTitle(getString(R.string.auth_settings_title));
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.v2_auth_settings);
		// The loader is not kept; its result arrives only through onResult.
		new AuthSettingsLoader(this).setListener(this);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public void onResult(Boolean success, Object object) {
		// Any object other than a Map counts as a failure. The success argument is not consulted;
		// only the map's own flag is.
		Map<?, ?> result = object instanceof Map ? (Map<?, ?>) object : null;
		if (result == null || !ValueConverter.asBoolean(result.get("success"))) {
			ToastUtils.show(this, "加载失败,请稍后重试", Toast.LENGTH_SHORT);
			return;
		}
		showState(R.id.tv_auth_cert_state, ValueConverter.asInt(result.get("entpCertPsSt")));
		showState(R.id.tv_auth_video_state, ValueConverter.asInt(result.get("entpVdPsSt")));
	}

	private void showState(int viewId, int state) {
		// The state is used as an index into the names. An out-of-range code shows the number
		// itself, e.g. -1 shows "-1".
		String[] names = getResources().getStringArray(R.array.auth_review_states);
		((TextView) findViewById(viewId)).setText(state >= 0 && state < names.length ? names[state] : String.valueOf(state));
	}
}
