package com.valberix.mobile.android.aframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valberix.mobile.android.aframe.fragment.CommonHeadFragment;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * Base of every screen: a head, a main and a bottom container. Subclasses fill them in the four
 * init hooks, which run in order in onCreate. Values handed on to the fragments are kept with
 * storeParam. Each screen is kept in AppActivityManager while it lives.
 */
public abstract class BaseFrameActivity extends FragmentActivity {

	/** The containers of the frame layout. */
	public static final class ContainerId {
		public static final Integer HEAD = R.id.head_container;
		public static final Integer MAIN = R.id.main_container;
		public static final Integer BOTTOM = R.id.bottom_container;
	}

	private final Map<String, Object> params = new HashMap<String, Object>();
	private CommonHeadFragment headFragment;

	protected abstract void initData(Intent intent);

	protected abstract void initHeadWidget();

	protected abstract void initMainWidget();

	protected abstract void initBottomWidget();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppActivityManager.getInstance().addActivity(this);
		setContentView(getLayout());
		if (setHeadVisibility()) {
			headFragment = new CommonHeadFragment();
			replaceFragment(ContainerId.HEAD, headFragment);
		} else {
			findViewById(ContainerId.HEAD).setVisibility(View.GONE);
		}
		initData(getIntent());
		initHeadWidget();
		initMainWidget();
		initBottomWidget();
	}

	@Override
	protected void onDestroy() {
		AppActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/** The frame layout; it holds the three containers. */
	protected int getLayout() {
		return R.layout.common_main_layout;
	}

	/** false leaves the frame without its head. */
	public boolean setHeadVisibility() {
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			activityFinish(keyCode, event);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Called for the back key. */
	protected void activityFinish(int keyCode, KeyEvent event) {
		finish();
	}

	public CommonHeadFragment getHeadFragment() {
		return headFragment;
	}

	/** The manager of the screen's fragments. */
	public FragmentManager getSM() {
		return getSupportFragmentManager();
	}

	public void setVisibility(int id, int visibility) {
		getHeadFragment().setVisibility(id, visibility);
	}

	public void setTitle(String title) {
		getHeadFragment().setTitle(title);
	}

	public void setRightText(String text) {
		getHeadFragment().setText(R.id.right_text_btn, text);
	}

	public void setTextViewSize(int id, int sizeSp) {
		getHeadFragment().setTextSize(id, sizeSp);
	}

	/** Inflates a layout into the main container. */
	public View addViewToMain(int layoutId) {
		ViewGroup main = (ViewGroup) findViewById(ContainerId.MAIN);
		return LayoutInflater.from(this).inflate(layoutId, main, true);
	}

	/** A head put in the head container becomes the head that getHeadFragment gives. */
	public void replaceFragment(int containerId, Fragment fragment) {
		if (containerId == ContainerId.HEAD && fragment instanceof CommonHeadFragment) {
			headFragment = (CommonHeadFragment) fragment;
		}
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
	}

	public void storeParam(String key, Object value) {
		params.put(key, value);
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public String getParamString(String key) {
		Object value = params.get(key);
		return value == null ? null : String.valueOf(value);
	}
}
