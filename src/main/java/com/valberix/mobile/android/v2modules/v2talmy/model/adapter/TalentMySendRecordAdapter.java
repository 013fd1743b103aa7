package com.valberix.mobile.android.v2modules.v2talmy.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.model.TalentMyRepository;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The talent's applications, page by page, in the state the screen keeps as "recruitFlowStatus"
 * (all for none): post, company, state and time.
 */
public class TalentMySendRecordAdapter extends DataAdapter {

	private TalentMyRepository repository;
	private int pageNow;

	public TalentMySendRecordAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {"postName", "recruitFlowStatusName", "entpName", "time"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.tv_post_name, R.id.tv_post_salary, R.id.tv_post_city, R.id.tv_post_time};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.hpost_post_item;
	}

	@Override
	protected void initRepository(Context context) {
		repository = new TalentMyRepository(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		pageNow = 1;
		return repository.listRecords(getParam("recruitFlowStatus"), pageNow);
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		return repository.listRecords(getParam("recruitFlowStatus"), ++pageNow);
	}

	/** Deletes the application with this id; the answer (success, msg), null when there was none. */
	public Map<String, Object> deleteRecord(String id) {
		return repository.deleteRecord(id);
	}
}
