/*
 * Shows one of three talent lists at a time, chosen by a tab index shared by TAB_IDS, TAB_OPS and
 * adapters. Tapping a tab swaps in that tab's adapter, recolours the tabs and reloads. Tapping a
 * row opens the talent's resume with that tab's operations switched on. Swiping a row removes its
 * chance in the background and reloads on success. Each tab's adapter is made on first use and
 * kept while it stays valid.
 */
package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.hfindtalent.activity.TalentDetailActivity;
import com.valberix.mobile.android.modules.htalentmng.adapter.HistoryTalentAdapter;
import com.valberix.mobile.android.modules.htalentmng.adapter.InterviewPickAdapter;
import com.valberix.mobile.android.modules.htalentmng.adapter.RecruitTalentAdapter;

import live.yizijob.mobile.android.R;

/**
 * 人才管理: the HR's talents in three lists, one shown at a time: reserve talents, interview picks
 * and talents waiting to be invited. A swiped row's talent is removed from the lists.
 */
public class HrTalentMngFragment extends SwipePullRefreshFragment {

	/**
	 * Index 0 is the reserve list, 1 the interview picks and 2 the talents to invite; TAB_OPS and
	 * getDataAdapter use the same order.
	 */
	private static final int[] TAB_IDS = {R.id.tv_talent_tab_history, R.id.tv_talent_tab_pick, R.id.tv_talent_tab_recruit};
	/** The operations the resume offers for a talent of each list. */
	private static final String[][] TAB_OPS = {{"id_talent_op_chuxuan", "id_talent_op_call", "id_talent_op_tuijian"},
			{"id_talent_op_call", "id_talent_op_heshi", "id_talent_op_buheshi", "id_talent_op_mianshi", "id_talent_op_tuijian"},
			{"id_talent_op_call", "id_talent_op_ruzhi", "id_talent_op_buheshi", "id_talent_op_mianshi"}};
	/**
	 * One adapter per tab, kept so that switching back reuses it while isValidDataAdapter accepts
	 * it.
	 */
	private final DataAdapter[] adapters = new DataAdapter[TAB_IDS.length];
	private int tab;
	private View root;

	@Override
	protected int getLayout() {
		return R.layout.hr_talent_mng;
	}

	@Override
	protected void initWidget(View view) {
		root = view;
		for (int id : TAB_IDS) {
			view.findViewById(id).setOnClickListener(this);
		}
		super.initWidget(view);
		mFrameActivity.getHeadFragment().resetVisibility();
		mFrameActivity.getHeadFragment().setVisibility(R.id.tv_common_title, View.VISIBLE);
		mFrameActivity.getHeadFragment().setTitle(getString(R.string.tab_talent_mng));
		// tab starts at 0, so the reserve tab is highlighted first.
		showTabs();
	}

	@Override
	protected DataAdapter getDataAdapter() {
		if (!isValidDataAdapter(adapters[tab])) {
			adapters[tab] = tab == 0 ? new HistoryTalentAdapter(this) : tab == 1 ? new InterviewPickAdapter(this) : new RecruitTalentAdapter(this);
		}
		return adapters[tab];
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Tapping the tab already shown does nothing, so that list is not reloaded.
			if (TAB_IDS[i] == v.getId() && i != tab) {
				tab = i;
				// tab was set just above, so getDataAdapter returns the new tab's adapter here.
				mListView.setAdapter(wrapAdapter(getDataAdapter()));
				showTabs();
				refreshData();
			}
		}
	}

	private void showTabs() {
		for (int i = 0; i < TAB_IDS.length; i++) {
			TextView tabView = (TextView) root.findViewById(TAB_IDS[i]);
			// The current tab gets the head_button background with white text; the others get the
			// page background with dark text.
			tabView.setBackgroundColor(getResources().getColor(i == tab ? R.color.head_button : R.color.page_background));
			tabView.setTextColor(getResources().getColor(i == tab ? R.color.white : R.color.text_dark));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are read at position - 1 of the adapter, e.g. list position 3 reads adapter row 2.
		// The row's "id" goes out as chanceId.
		Intent intent = new Intent(mFrameActivity, TalentDetailActivity.class)
				.putExtra("chanceId", ValueConverter.asString(getAdapterData(position - 1, "id", getDataAdapter())))
				.putExtra("hr_recruit_talent_detail_layout", "1").putExtra("id_map_find", View.VISIBLE).putExtra("id_attach_view", View.VISIBLE);
		for (String key : new String[] {"telentId", "name", "postId", "sendPost", "statue", "recruitId"}) {
			intent.putExtra(key, ValueConverter.asString(getAdapterData(position - 1, key, getDataAdapter())));
		}
		// Each operation key of the tab goes in as View.VISIBLE, e.g. tab 2 switches on call,
		// entered, unsuitable and interview.
		for (String op : TAB_OPS[tab]) {
			intent.putExtra(op, View.VISIBLE);
		}
		startActivity(intent);
	}

	@Override
	public void onItemDelete(int position) {
		// The row id is stored as the screen's chanceId before the removal starts.
		mFrameActivity.storeParam("chanceId", ValueConverter.asString(getAdapterData(position, "id", getDataAdapter())));
		// The adapter is captured now, so a tab switch while the task runs does not change which
		// list the removal goes to.
		final DataAdapter adapter = getDataAdapter();
		new BackgroundTask() {
			private boolean removed;

			@Override
			protected void doInBackground() {
				// The adapter's type picks which removeChance runs; these are the three types
				// getDataAdapter makes.
				removed = adapter instanceof HistoryTalentAdapter ? ((HistoryTalentAdapter) adapter).removeChance()
						: adapter instanceof InterviewPickAdapter ? ((InterviewPickAdapter) adapter).removeChance()
						: ((RecruitTalentAdapter) adapter).removeChance();
			}

			@Override
			protected void onPostExecute() {
				ToastUtils.show(mFrameActivity, removed ? "移除成功" : "移除失败", Toast.LENGTH_SHORT);
				if (removed) {
					refreshData();
				}
			}
		}.execute();
	}
}
