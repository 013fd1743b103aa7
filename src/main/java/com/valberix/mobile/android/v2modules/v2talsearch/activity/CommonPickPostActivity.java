package com.valberix.mobile.android.v2modules.v2talsearch.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.common.bpo.search.SearchHistoryService;
import com.valberix.mobile.android.common.listener.SearchQueryListener;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonSearchHeadFragment;
import com.valberix.mobile.android.v2modules.v2talsearch.fragment.CommonSearchMainFragment;

/**
 * The posts found for a query (extra searchStr, kept as "searchStr"): the search head holds the
 * query, the tabs the posts of the talent's expectation and the recommended ones that match it. Each
 * query searched here goes into the search history. A picked post answers 102.
 */
public class CommonPickPostActivity extends BaseFrameActivity implements SearchQueryListener {

	private String searchStr;
	private CommonSearchMainFragment main;

	@Override
	protected void initData(Intent intent) {
		searchStr = intent.getStringExtra("searchStr");
		storeParam("searchStr", searchStr);
	}

	@Override
	protected void initHeadWidget() {
		CommonSearchHeadFragment head = new CommonSearchHeadFragment();
		head.setQueryTextListener(this);
		head.submitQueryText(searchStr);
		replaceFragment(ContainerId.HEAD, head);
	}

	@Override
	protected void initMainWidget() {
		main = new CommonSearchMainFragment();
		replaceFragment(ContainerId.MAIN, main);
	}

	@Override
	protected void initBottomWidget() {
	}

	@Override
	public boolean onQueryTextSubmit(String cityID, String query) {
		if (StringUtils.isEmpty(query.trim())) {
			ToastUtils.show(this, "请输入搜索内容", Toast.LENGTH_SHORT);
			return true;
		}
		new SearchHistoryService().addHistory(query);
		storeParam("searchStr", query);
		for (Fragment page : main.getFragments()) {
			if (page.isAdded()) {
				((PullRefreshFragment) page).refreshData();
			}
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
}
