/*
 * Extends the common head with a search field. submitQuery hands the kept city and a text to the
 * query listener, and each edit of the field hands the listener the raw text. City and hint are
 * stored so they can be set before the view is built, but the field must exist before getQueryText
 * or submitQuery run.
 */
package com.valberix.mobile.android.aframe.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valberix.mobile.android.common.listener.SearchQueryListener;

import live.yizijob.mobile.android.R;

/**
 * A search head: back, the city searched in, the search text and "搜索". A submit hands the city
 * and the text to the query listener, and so does each change of the text.
 */
public class SearchHeadFragment extends CommonHeadFragment implements TextWatcher {

	private EditText mSearchView;
	private String queryCity = "";
	private String queryHint;
	private SearchQueryListener queryTextListener;

	@Override
	protected int getLayout() {
		return R.layout.talent_search_head;
	}

	@Override
	protected void initWidget(View view) {
		// The parent runs first, wiring the head buttons and replaying stored values, the city
		// text included.
		super.initWidget(view);
		mSearchView = (EditText) view.findViewById(R.id.et_search_view);
		mSearchView.setHint(queryHint);
		mSearchView.addTextChangedListener(this);
		// The submit view is not among the parent's button ids, so it is wired here to this
		// onClick.
		view.findViewById(R.id.tv_search_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_search_submit) {
			submitQuery(getQueryText());
		} else {
			super.onClick(v);
		}
	}

	public void setQueryCityVisibility(int visibility) {
		setVisibility(R.id.tv_query_city, visibility);
	}

	public void setQueryCity(String city) {
		// Kept for submitQuery and shown through setText, which waits for the view if needed.
		queryCity = city;
		setText(R.id.tv_query_city, city);
	}

	public void setQueryHint(String hint) {
		queryHint = hint;
		if (mSearchView != null) {
			mSearchView.setHint(hint);
		}
	}

	public void setOnQueryTextListener(SearchQueryListener listener) {
		queryTextListener = listener;
	}

	public String getQueryText() {
		return mSearchView.getText().toString().trim();
	}

	/** Searches for the text in the city shown. */
	public void submitQuery(String text) {
		// Only a differing text is written, and writing it also fires onTextChanged. For example,
		// with a field of "java " and submitQuery("java"), the texts compare equal after trimming,
		// so the field and its change event are left alone.
		if (!text.equals(getQueryText())) {
			mSearchView.setText(text);
		}
		if (queryTextListener != null) {
			queryTextListener.onQueryTextSubmit(queryCity, text);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (queryTextListener != null) {
			queryTextListener.onQueryTextChange(s.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
