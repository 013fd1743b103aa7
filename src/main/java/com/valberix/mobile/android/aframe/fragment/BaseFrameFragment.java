package com.valberix.mobile.android.aframe.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;

/**
 * Base of the frame's fragments: inflates getLayout() and hands the view to initWidget. Clicks of
 * the views it listens to come to onClick.
 */
public abstract class BaseFrameFragment extends Fragment implements View.OnClickListener {

	protected BaseFrameActivity mFrameActivity;
	private View mRootView;

	protected abstract int getLayout();

	protected abstract void initWidget(View view);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mFrameActivity = (BaseFrameActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(getLayout(), container, false);
		initWidget(mRootView);
		return mRootView;
	}

	@Override
	public void onClick(View v) {
	}

	public void setVisibility(int id, int visibility) {
		View view = mRootView == null ? null : mRootView.findViewById(id);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	public void replaceFragment(int containerId, Fragment fragment) {
		mFrameActivity.replaceFragment(containerId, fragment);
	}

	/** A value that the host activity keeps with storeParam. */
	public String getParamStringActivity(String key) {
		return mFrameActivity.getParamString(key);
	}
}
