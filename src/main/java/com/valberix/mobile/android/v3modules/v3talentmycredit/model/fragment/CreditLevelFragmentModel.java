/*
 * Feeds a fragment the user's credit grade and evaluation time, taken from CreditScoreRepository's
 * cached copy or from a fresh fetch. The two field names line up with the two view ids by
 * position. The repository is created lazily in initRepository, which must run before either load.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.repository.CreditScoreRepository;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class CreditLevelFragmentModel extends BaseFragmentModel {
    private CreditScoreRepository repository;

    public CreditLevelFragmentModel(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Both values arrive ready to display: parseScore has already added the credit or
        // no-credit wording to gradeName and the label to updateTime.
        return new String[] { "gradeName", "updateTime" };
    }

    @Override
    protected int[] getViewIds() {
        return new int[] { R.id.credit_lv_id, R.id.evaluating_time };
    }

    @Override
    protected void initRepository(Context context) {
        if (repository == null) {
            repository = new CreditScoreRepository(context);
        }
    }

    @Override
    protected Map<String, Object> loadCachedData() {
        return repository.getCachedScore();
    }

    @Override
    protected Map<String, Object> getData() {
        return repository.fetchScore();
    }
}
