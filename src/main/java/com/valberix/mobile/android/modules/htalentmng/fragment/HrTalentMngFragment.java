package com.valberix.mobile.android.modules.htalentmng.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.valberix.mobile.android.aframe.fragment.SwipePullRefreshFragment;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.aframe.util.ToastUtils;
import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.common.fragment.task.BackgroundTask;
import com.valberix.mobile.android.modules.htalentmng.adapter.HistoryTalentAdapter;
import com.valberix.mobile.android.modules.htalentmng.adapter.InterviewPickAdapter;
import com.valberix.mobile.android.modules.htalentmng.adapter.RecruitTalentAdapter;

import live.yizijob.mobile.android.R;

/**
 * 人才管理: the HR's talents in three lists, one shown at a time: reserve talents, interview picks
 * and talents waiting to be invited. A swiped row's talent is removed from the lists.
 */
public class HrTalentMngFragment extends SwipePullRefreshFragment {

	private static final int[] TAB_IDS = {R.id.tv_talent_tab_history, R.id.tv_talent_tab_pick, R.id.tv_talent_tab_recruit};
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
			if (TAB_IDS[i] == v.getId() && i != tab) {
				tab = i;
				mListView.setAdapter(wrapAdapter(getDataAdapter()));
				showTabs();
				refreshData();
			}
		}
	}

	private void showTabs() {
		for (int i = 0; i < TAB_IDS.length; i++) {
			TextView tabView = (TextView) root.findViewById(TAB_IDS[i]);
			tabView.setBackgroundColor(getResources().getColor(i == tab ? R.color.head_button : R.color.page_background));
			tabView.setTextColor(getResources().getColor(i == tab ? R.color.white : R.color.text_dark));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The talent's resume (modules/hfindtalent TalentDetailActivity) is not in the build yet.
	}

	@Override
	public void onItemDelete(int position) {
		mFrameActivity.storeParam("chanceId", ValueConverter.asString(getadApterData(position, "id", getDataAdapter())));
		final DataAdapter adapter = getDataAdapter();
		new BackgroundTask() {
			private boolean removed;

			@Override
			protected void doInBackground() {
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
