/*
 * Places an audio or video call through AVChatManager as soon as the screen is created, shows the
 * peer's display name from NimUserInfoCache, and writes the call's progress into a state label
 * from the call's callback. Hanging up is tied to the end of the screen: the hang-up button only
 * finishes the activity, and onDestroy ends the call.
 */
package com.valberix.mobile.android.v3modules.v3common.videoTalk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import live.yizijob.mobile.android.R;

/**
 * A call to an IM account (extras account and type, an AVChatType value): placed when the screen
 * opens, hung up when it closes (挂断 or back).
 */
public class AVChatActivity extends Activity {

	private static final String EXTRA_ACCOUNT = "account";
	private static final String EXTRA_TYPE = "type";
	private static final String EXTRA_SOURCE = "source";

	/** Opens the call screen from a fragment; source tells where the call comes from. */
	public static void startFromFragment(Fragment fragment, String account, int avChatType, int source) {
		// The type travels as the AVChatType's int value and is turned back with typeOfValue in
		// onCreate.
		fragment.startActivity(new Intent(fragment.getActivity(), AVChatActivity.class).putExtra(EXTRA_ACCOUNT, account)
				.putExtra(EXTRA_TYPE, avChatType).putExtra(EXTRA_SOURCE, source));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avchat_activity);
		String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
		// Without a type extra the call defaults to video.
		final AVChatType type = AVChatType.typeOfValue(getIntent().getIntExtra(EXTRA_TYPE, AVChatType.VIDEO.getValue()));
		((TextView) findViewById(R.id.tv_avchat_peer)).setText(NimUserInfoCache.getInstance().getUserDisplayName(account));
		final TextView state = (TextView) findViewById(R.id.tv_avchat_state);
		AVChatManager.getInstance().call(account, type, new RequestCallback<Void>() {
			@Override
			public void onSuccess(Void result) {
				// Any type other than VIDEO is labelled as a voice call.
				state.setText(type == AVChatType.VIDEO ? "视频通话中" : "语音通话中");
			}

			@Override
			public void onFailed(int code) {
				state.setText("对方忙，通话未接通");
			}

			@Override
			public void onException(Throwable exception) {
				// An exception shows the same busy text as a failed call.
				onFailed(0);
			}
		});
		findViewById(R.id.btn_avchat_hangup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing leads to onDestroy, which does the actual hang-up.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Runs on every close, whether or not the call was answered, and passes no callback.
		AVChatManager.getInstance().hangUp(null);
		super.onDestroy();
	}
}
