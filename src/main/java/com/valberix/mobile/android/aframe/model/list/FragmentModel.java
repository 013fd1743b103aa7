package com.valberix.mobile.android.aframe.model.list;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * The model behind a screen that shows no bound data: its repository, and the values the screen
 * keeps with storeParam.
 */
public abstract class FragmentModel {

	protected final Fragment fragment;
	protected final Context context;

	public FragmentModel(Fragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
		initRepository(context);
	}

	protected abstract void initRepository(Context context);

	/** A value that the screen keeps with storeParam. */
	public String getParam(String key) {
		Activity host = fragment.getActivity();
		return host instanceof BaseFrameActivity ? ((BaseFrameActivity) host).getParamString(key) : null;
	}
}
