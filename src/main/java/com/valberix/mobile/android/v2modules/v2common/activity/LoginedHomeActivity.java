package com.valberix.mobile.android.v2modules.v2common.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valberix.mobile.android.aframe.activity.AppActivityManager;
import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.former.groupitem.GroupItemView;
import com.valberix.mobile.android.v2modules.v2common.utils.ConfigKeys;
import com.valberix.mobile.android.v2modules.v2common.utils.SocialLogoutHelper;
import com.valberix.mobile.android.v2modules.v2login.activity.NewUserLoginActivity;

import java.util.ArrayList;
import java.util.List;

import live.yizijob.mobile.android.R;

/**
 * A role's home: a row of tabs under one container. The extra ConfigKeys.focusIndexKey picks the tab
 * shown first, counted from ConfigKeys.tabFirst; any other value shows the first. The "my" tab
 * lists the entries that the hub adds.
 */
public abstract class LoginedHomeActivity extends BaseFrameActivity {

	/** A tile: icons for normal and pressed, a label, and what a click does. */
	public static class Tile {
		public final int normalIcon;
		public final int pressedIcon;
		public final int label;
		final Class<? extends Fragment> fragment;
		public final View.OnClickListener onClick;

		Tile(int normalIcon, int pressedIcon, int label, Class<? extends Fragment> fragment, View.OnClickListener onClick) {
			this.normalIcon = normalIcon;
			this.pressedIcon = pressedIcon;
			this.label = label;
			this.fragment = fragment;
			this.onClick = onClick;
		}
	}

	private final List<Tile> tabs = new ArrayList<Tile>();
	private final List<Tile> entries = new ArrayList<Tile>();
	private int currentTab = -1;

	/** Adds the tabs and the entries of the "my" tab. */
	protected abstract void addTiles();

	protected void addTab(int normalIcon, int pressedIcon, int label, Class<? extends Fragment> fragment) {
		tabs.add(new Tile(normalIcon, pressedIcon, label, fragment, null));
	}

	protected void addEntry(int normalIcon, int pressedIcon, int label, View.OnClickListener onClick) {
		entries.add(new Tile(normalIcon, pressedIcon, label, null, onClick));
	}

	/** An entry that opens an activity of this app. */
	protected void addEntry(int normalIcon, int pressedIcon, int label, final Class<?> activity) {
		addEntry(normalIcon, pressedIcon, label, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginedHomeActivity.this, activity));
			}
		});
	}

	/** The entry "退出登录": logs out (SocialLogoutHelper) and leaves the app at the login page. */
	protected void addLogoutEntry() {
		addEntry(R.drawable.ic_entry_logout, R.drawable.ic_entry_logout_pressed, R.string.entry_logout, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SocialLogoutHelper().logout(LoginedHomeActivity.this);
				AppActivityManager.getInstance().finishAllExcept(new Class[0]);
				startActivity(new Intent(LoginedHomeActivity.this, NewUserLoginActivity.class));
			}
		});
	}

	public List<Tile> getEntries() {
		return entries;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	protected void initData(Intent intent) {
		addTiles();
	}

	@Override
	protected void initHeadWidget() {
	}

	@Override
	protected void initMainWidget() {
	}

	@Override
	protected void initBottomWidget() {
		LinearLayout row = new LinearLayout(this);
		for (int i = 0; i < tabs.size(); i++) {
			final int index = i;
			Tile tab = tabs.get(i);
			View tile = new GroupItemView(this).createView(tab.normalIcon, tab.pressedIcon, tab.label, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
			row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		((ViewGroup) findViewById(ContainerId.BOTTOM)).addView(row);
		showTab(pickTab(getIntent()));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showTab(pickTab(intent));
	}

	private int pickTab(Intent intent) {
		int focusIndex = intent.getIntExtra(ConfigKeys.focusIndexKey, ConfigKeys.tabNone);
		int index = focusIndex - ConfigKeys.tabFirst;
		return index >= 0 && index < tabs.size() ? index : 0;
	}

	public void showTab(int index) {
		try {
			replaceFragment(ContainerId.MAIN, tabs.get(index).fragment.newInstance());
			currentTab = index;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
