/*
 * Lists the certificate images of one resume: getData asks TalentMyRepository for the images of
 * the stored resumeId, and each row's imageUrl goes to the iv_prove_image view of the
 * v2_prove_book_item layout. The whole list comes from that one call, with no paging.
 */
package com.valberix.mobile.android.v2modules.v2talmy.model.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v2modules.v2talmy.model.TalentMyRepository;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * The certificate images of the resume the screen keeps as "resumeId" (the talent's own for none),
 * all in one page.
 */
public class TalentProveBookAdapter extends DataAdapter {

	private TalentMyRepository repository;

	public TalentProveBookAdapter(Fragment fragment) {
		super(fragment);
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {"imageUrl"};
	}

	@Override
	protected int[] getViewIds() {
		return new int[] {R.id.iv_prove_image};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.v2_prove_book_item;
	}

	@Override
	protected void initRepository(Context context) {
		repository = new TalentMyRepository(context);
	}

	@Override
	protected List<Map<String, Object>> getData() {
		return repository.listProveBooks(getParam("resumeId"));
	}

	@Override
	protected List<Map<String, Object>> getNextPage() {
		return null;
	}
}
