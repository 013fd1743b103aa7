/*
 * Shows one string in a scrolling text layout and keeps it across recreation through the
 * saved-state bundle: newInstance sets it, onCreateView restores and displays it, and
 * onSaveInstanceState writes it back.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import live.yizijob.mobile.android.R;

public class ScrollTextViewFragment extends Fragment {

	/**
	 * Bundle key under which mContent is saved and restored.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	private TextView text_item_text;
	/**
	 * Shown as it is if neither newInstance nor a saved bundle supplied content.
	 */
	private String mContent = "???";

	public static Fragment newInstance(String content) {
		ScrollTextViewFragment fragment = new ScrollTextViewFragment();

		fragment.mContent = content;

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A saved value replaces the one newInstance set.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}

		View view = inflater.inflate(R.layout.v3_talent_grow_text_scoll, null);
		text_item_text = (TextView) view.findViewById(R.id.text_item_text);
		text_item_text.setText(mContent);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
