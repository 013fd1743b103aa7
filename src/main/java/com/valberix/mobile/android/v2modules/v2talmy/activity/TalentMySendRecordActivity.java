package com.valberix.mobile.android.v2modules.v2talmy.activity;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.activity.BaseFrameActivity;
import com.valberix.mobile.android.common.listener.ItemClickListener;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMySendRecordFragment;
import com.valberix.mobile.android.v2modules.v2talmy.fragment.TalentMySendRecordHeadFragment;

/**
 * 我的投递: the talent's applications under the head with the filter; a filter picked (全部, 已投递,
 * 面试通知, 不合适) is kept as "recruitFlowStatus" and the list loads again.
 */
public class TalentMySendRecordActivity extends BaseFrameActivity {

	/** The states of the head's filter entries, in their order. */
	private static final String[] FILTER_STATES = {"", "1", "3", "4"};
	private TalentMySendRecordFragment records;

	@Override
	protected void initData(Intent intent) {
	}

	@Override
	protected void initHeadWidget() {
		TalentMySendRecordHeadFragment head = new TalentMySendRecordHeadFragment();
		head.setOnPopupItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(View ownerView, int position, Object data) {
				storeParam("recruitFlowStatus", FILTER_STATES[position]);
				records.refreshData();
			}
		});
		replaceFragment(ContainerId.HEAD, head);
	}

	@Override
	protected void initMainWidget() {
		records = new TalentMySendRecordFragment();
		replaceFragment(ContainerId.MAIN, records);
	}

	@Override
	protected void initBottomWidget() {
	}
}
