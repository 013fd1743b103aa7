package com.valberix.mobile.android.v2modules.v2talsearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.listener.SearchQueryListener;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonSearchHeadFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHistorySimpleListFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHistoryTabFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.SearchHotTabFragment;

import live.yizijob.mobile.android.R;

/**
 * The post search: the search head over the hot words and the search history, or, while a query is
 * typed, the past queries that hold it. A submitted query, or a tapped word, opens the posts found
 * for it (CommonPickPostActivity), whose answer 102 closes this screen too.
 */
public class PostSearchActivity extends BaseFrameActivity implements SearchQueryListener {

	private static final int PICK_POST = 100;
	private SearchHistorySimpleListFragment suggestions;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		CommonSearchHeadFragment head = new CommonSearchHeadFragment();
		head.setQueryTextListener(this);
		replaceFragment(ContainerId.HEAD, head);
	}

	@Override
	protected void initMainWidget() {
		addViewToMain(R.layout.v2_post_search);
		replaceFragment(R.id.fl_search_hot, new SearchHotTabFragment());
		suggestions = new SearchHistorySimpleListFragment();
		replaceFragment(R.id.fl_search_suggest, suggestions);
	}

	@Override
	protected void initBottomWidget() {
	}

	/** The history and the suggestions are read again each time the screen shows. */
	@Override
	protected void onResume() {
		super.onResume();
		replaceFragment(R.id.fl_search_history, new SearchHistoryTabFragment());
		suggestions.refreshData();
	}

	@Override
	public boolean onQueryTextSubmit(String cityID, String query) {
		if (StringUtils.isEmpty(query.trim())) {
			ToastUtils.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
		} else {
			startActivityForResult(new Intent(this, CommonPickPostActivity.class).putExtra("searchStr", query), PICK_POST);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		boolean typing = !StringUtils.isEmpty(newText);
		findViewById(R.id.ll_search_home).setVisibility(typing ? View.GONE : View.VISIBLE);
		findViewById(R.id.fl_search_suggest).setVisibility(typing ? View.VISIBLE : View.GONE);
		storeParam("searchText", newText);
		if (typing) {
			suggestions.refreshData();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_POST && resultCode == 102) {
			setResult(102);
			finish();
		}
	}
}
