/*
 * Shows search history as a simple list and opens CommonPickPostActivity for the tapped entry.
 * getDataAdapter creates the adapter lazily, and onItemClick reads it straight from the field. A
 * tapped Map row supplies its "suggestion" value as the "searchStr" extra under request code 100.
 * When that activity returns to_find_job, the host activity passes the code on and finishes.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.common.bpo.search.SearchHistoryService;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryListAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class SearchHistorySimpleListFragment extends BaseSimpleListFragment {
    private SearchHistoryListAdapter searchHistorySimpleListAdapter;
    private SearchHistoryService mSearchHistoryBPO;
    private String newText = "";
    private int to_find_job = 102;

    @Override
    protected int getLayout() {
        return R.layout.v2_search_list;
    }

    @Override
    protected int getListViewId() {
        return R.id.lv_list;
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        ListView lv_list = (ListView) view.findViewById(R.id.lv_list);
        // Item clicks are wired here on the same lv_list that getListViewId names.
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public DataAdapter getDataAdapter() {
        if (searchHistorySimpleListAdapter == null) {
            searchHistorySimpleListAdapter = new SearchHistoryListAdapter(this);
        }
        return searchHistorySimpleListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Relies on getDataAdapter having created the adapter already; items that are not Maps are
        // ignored.
        Object item = searchHistorySimpleListAdapter.getItem(position);
        if (item instanceof Map) {
            String searchStr = ValueConverter.asString(((Map) item).get("suggestion"));
            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            intent.putExtra("searchStr", searchStr);
            // Request code 100 is the one onActivityResult checks, so changing it here means
            // changing it there too.
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, including a cancelled one, leaves this screen open.
        if (requestCode == 100 && resultCode == to_find_job) {
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
