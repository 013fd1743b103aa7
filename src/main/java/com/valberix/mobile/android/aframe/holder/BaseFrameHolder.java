package com.valberix.mobile.android.aframe.holder;

import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;

/**
 * Base of a part of a screen that a fragment hands its views to: the part binds them in
 * initWidget and hears their clicks in onClick. It reaches the screen's kept values through
 * activity.
 */
public abstract class BaseFrameHolder implements View.OnClickListener {

	protected final BaseFrameFragment fragment;
	protected final BaseFrameActivity activity;

	public BaseFrameHolder(BaseFrameFragment fragment) {
		this.fragment = fragment;
		this.activity = (BaseFrameActivity) fragment.getActivity();
	}

	/** The layout of the part. */
	public abstract int getLayout();

	public abstract void initWidget(View view);

	@Override
	public void onClick(View v) {
	}
}
