/*
 * Abstract base for list fragments in this package that fixes the layout to v2_search_list and the
 * list view to lv_list, leaving the data and behaviour to subclasses.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.view.View;

import live.yizijob.mobile.android.R;

public abstract class SelecterPositionFragment  extends BaseSimpleListFragment{



    @Override
    protected int getLayout() {
        return R.layout.v2_search_list;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
    }

    @Override
    protected int getListViewId() {
        return R.id.lv_list;
    }
}
