/*
 * Loads the hot words from TalentMyRepository and hands them to the fragment model as one map,
 * with the whole word list under tv, which the field mapping binds to the mt_text view.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v2modules.v2talmy.model.TalentMyRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The hot words of the post search, as the tags ("tv") of the fragment's tag view.
 */
public class SearchHotAdapter extends BaseFragmentModel {

	private TalentMyRepository repository;

	public SearchHotAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {"tv"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.mt_text};
	}

	@Override
	protected void initRepository(Context context) {
		repository = new TalentMyRepository(context);
	}

	@Override
	protected Map<String, Object> getData() {
		ArrayList<String> words = repository.listHotWords();
		// When the repository gives no words, the result is a null map, not an empty one.
		if (words == null) {
			return null;
		}
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("tv", words);
		return data;
	}
}
