/*
 * Lists knowledge items in a pull-to-refresh list and opens a tapped item in WebActivity;
 * getDataAdapter creates the adapter lazily, and onItemClick reads the item map from that same
 * adapter.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valberix.mobile.android.aframe.fragment.PullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.activity.WebActivity;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter.KnowledgeAdapter;

import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 职场干货
 * 
 * 
 */
public class TalentGrowHomeKnowledgeWidgetFragment extends PullRefreshFragment {
	private KnowledgeAdapter adapter;

	@Override
	protected int getLayout() {
		return R.layout.v3_talent_grow_knowledge;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows are maps, and the adapter index is one below the clicked position, so position 1
		// reads item 0.
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) adapter.getItem(position - 1);
		String visitUrl = (String) map.get("visitUrl");
		final String knowledgeId = (String) map.get("knowledgeId");
		Intent intentAction = new Intent(mFrameActivity, WebActivity.class);
		intentAction.putExtra("title", "职场干货");
		intentAction.putExtra("visitURL", visitUrl);
		intentAction.putExtra("knowledgeId", knowledgeId);
		// The "visitURL" and "mClickb" extra keys are the same parameters ShowWebViewJsFragment
		// reads, with "1" passed as the click flag.
		intentAction.putExtra("mClickb", "1");
		mFrameActivity.startActivity(intentAction);
	}

	@Override
	protected DataAdapter getDataAdapter() {
		// Created once and kept, so every click reads from the adapter returned here.
		if (adapter == null) {
			adapter = new KnowledgeAdapter(this);
		}
		return adapter;
	}

	@Override
	protected Integer getNullDisplayImageResource() {
		return R.drawable.null_hr_post_msg2;
	}
}
