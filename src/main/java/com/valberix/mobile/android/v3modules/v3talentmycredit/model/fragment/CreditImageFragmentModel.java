/*
 * Gives a fragment model up to four credit-file images for one credit code, which it reads from
 * the fragment's parameters. The model reads the cached copy and fetches fresh data through
 * CreditFileRepository. initRepository must run before either load, because the repository field
 * stays null until then.
 */
package com.valberix.mobile.android.v3modules.v3talentmycredit.model.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.v3modules.v3talentmycredit.model.repository.CreditFileRepository;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class CreditImageFragmentModel extends BaseFragmentModel {
    private CreditFileRepository repository;
    private String creditCode;

    public CreditImageFragmentModel(Fragment fragment) {
        super(fragment);
        // The code is read once here, so the cache lookup and the fetch use the same code for the
        // life of the model.
        creditCode = getParam("creditCode");
    }

    @Override
    protected String[] getFieldNames() {
        // These are the slot keys that CreditFileRepository's parser always fills on success, in
        // the same order as the four view ids below. A fifth image from the server gets a key that
        // is not listed here.
        return new String[] {
                "bigImg0",
                "bigImg1",
                "bigImg2",
                "bigImg3",
        };
    }

    @Override
    protected int[] getViewIds() {
        return new int[] {
                R.id.Image_id1,
                R.id.Image_id2,
                R.id.Image_id3,
                R.id.Image_id4,
        };
    }

    @Override
    protected void initRepository(Context context) {
        if (repository == null) {
            repository = new CreditFileRepository(context);
        }
    }

    @Override
    protected Map<String, Object> loadCachedData() {
        return repository.getCachedCreditFile(creditCode);
    }

    @Override
    protected Map<String, Object> getData() {
        return repository.fetchCreditFile(creditCode);
    }
}
