package com.valberix.mobile.android.aframe.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the frame's fragments: inflates getLayout() and hands the view to initWidget. Clicks of
 * the views it listens to come to onClick. A fragment that shows one record gives its model in
 * getPlaneDataAdapter: the record loads in the background, is bound to the views, and then
 * onAfterBindPlaneDate runs.
 */
public abstract class BaseFrameFragment extends LazyInvokFragment implements View.OnClickListener {

	protected BaseFrameActivity mFrameActivity;
	private View mRootView;
	private final Map<Integer, Integer> visibilities = new LinkedHashMap<Integer, Integer>();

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
		for (Map.Entry<Integer, Integer> e : visibilities.entrySet()) {
			setVisibility(e.getKey(), e.getValue());
		}
		invokePendingMethods();
		initDataAdapter();
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getPlaneDataAdapter() != null) {
			refreshPlaneData();
		}
	}

	/** Set-up before the data loads. */
	protected void initDataAdapter() {
	}

	/** The model of the record this fragment shows; null for none. */
	protected BaseFragmentModel getPlaneDataAdapter() {
		return null;
	}

	/** Runs once the record is loaded and bound. */
	protected void onAfterBindPlaneDate() {
	}

	/** Loads the record again and shows it. */
	public void refreshPlaneData() {
		final BaseFragmentModel model = getPlaneDataAdapter();
		new BackgroundTask() {
			@Override
			protected void doInBackground() {
				model.refreshData();
			}

			@Override
			protected void onPostExecute() {
				if (isAdded()) {
					model.notifyDataSetChanged();
					onAfterBindPlaneDate();
				}
			}
		}.execute();
	}

	@Override
	public void onClick(View v) {
	}

	/** Shows or hides a view of this fragment; set before the view exists, it is applied once built. */
	public void setVisibility(int id, int visibility) {
		visibilities.put(id, visibility);
		View view = mRootView == null ? null : mRootView.findViewById(id);
		if (view != null) {
			view.setVisibility(visibility);
		}
	}

	/** Opens a screen of the app. */
	public void startActivity(Class<?> activity) {
		startActivity(new Intent(mFrameActivity, activity));
	}

	public void replaceFragment(int containerId, Fragment fragment) {
		mFrameActivity.replaceFragment(containerId, fragment);
	}

	/** The frame fragment that the host activity holds under this tag; null if none. */
	protected BaseFrameFragment getFromActivity(String tag) {
		Fragment fragment = mFrameActivity.getSM().findFragmentByTag(tag);
		return fragment instanceof BaseFrameFragment ? (BaseFrameFragment) fragment : null;
	}

	/** A value that the host activity keeps with storeParam. */
	public String getParamStringActivity(String key) {
		return mFrameActivity.getParamString(key);
	}
}
