/*
 * Loads listCampusFairs pages into the inherited rows and shows each row's detail button. A tap on
 * that button is passed, with the row's position and data, to the listener set through
 * setItemListener.
 */
package com.valberix.mobile.android.v3modules.v3talentgrow_up.data.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valberix.mobile.android.common.listener.ItemClickListener;
import com.valberix.mobile.android.v3modules.v3talentgrow_up.data.GrowHomeModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 校园双选会: the campus job fairs; a row's detail button goes to the item listener.
 */
public class TalentCampusAdapter extends GrowListAdapter {

	private ItemClickListener itemListener;

	public TalentCampusAdapter(Fragment fragment) {
		super(fragment);
	}

	public void setItemListener(ItemClickListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	protected List<Map<String, Object>> loadPage(GrowHomeModel repository, int pageNow) {
		return repository.listCampusFairs(pageNow);
	}

	@Override
	protected void bindItemView(final int position, View view) {
		View detail = view.findViewById(R.id.tv_grow_detail);
		detail.setVisibility(View.VISIBLE);
		detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the tap does nothing; the position is the one the row was
				// bound with.
				if (itemListener != null) {
					itemListener.onItemClick(v, position, getItem(position));
				}
			}
		});
	}
}
