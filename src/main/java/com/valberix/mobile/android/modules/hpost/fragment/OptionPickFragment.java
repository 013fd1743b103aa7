package com.valberix.mobile.android.modules.hpost.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.cache.LocalDataManager;
import com.valberix.mobile.android.common.listener.ActionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * A picker: lists one of the app's option lists (LocalDataManager) and hands the option picked
 * back to its opener: RESULT_OK with "key" (the code) and "value" (the name). Leaving it with back
 * hands back nothing.
 */
public abstract class OptionPickFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener {

	protected ListView mListView;
	protected final List<String> mKeys = new ArrayList<String>();
	protected final List<String> mNames = new ArrayList<String>();

	/** The options, code to name, once the option lists are loaded. */
	protected abstract Map<String, Object> getOptions();

	/** The title of the screen; null keeps the one its activity set. */
	protected String getPickTitle() {
		return null;
	}

	@Override
	protected int getLayout() {
		return R.layout.hpost_option_list;
	}

	protected int getItemLayout() {
		return R.layout.hpost_option_item;
	}

	@Override
	protected void initWidget(View view) {
		mFrameActivity.setVisibility(R.id.tv_common_title, View.VISIBLE);
		if (getPickTitle() != null) {
			mFrameActivity.setTitle(getPickTitle());
		}
		mListView = (ListView) view.findViewById(R.id.lv_options);
		mListView.setOnItemClickListener(this);
		LocalDataManager.loadCache(new ActionCallback() {
			@Override
			public void actCallback(boolean isSucc, Object result) {
				showOptions();
			}
		});
	}

	private void showOptions() {
		Map<String, Object> options = getOptions();
		if (options != null) {
			for (Map.Entry<String, Object> option : options.entrySet()) {
				mKeys.add(option.getKey());
				mNames.add(String.valueOf(option.getValue()));
			}
		}
		mListView.setAdapter(new ArrayAdapter<String>(mFrameActivity, getItemLayout(), mNames));
		onOptionsShown();
	}

	/** Runs once the options are listed. */
	protected void onOptionsShown() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		onPick(mKeys.get(position), mNames.get(position));
	}

	/** Hands the pick back and closes the picker. */
	protected void onPick(String key, String value) {
		handBack(new Intent().putExtra("key", key).putExtra("value", value));
	}

	protected void handBack(Intent pick) {
		mFrameActivity.setResult(Activity.RESULT_OK, pick);
		mFrameActivity.finish();
	}
}
