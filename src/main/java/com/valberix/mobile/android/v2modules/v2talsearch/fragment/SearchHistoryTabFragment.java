/*
 * Runs the search-history tab, which shows a list of past queries and a clear control. Tapping
 * clear opens a confirm dialog whose buttons report back to onClick, and the btn_pos id empties
 * the adapter. The adapter holds this fragment as its action listener, so row deletes arrive in
 * actDelete and a cancel action finishes the activity. A tapped row opens CommonPickPostActivity
 * with its "history_item" text. A to_find_job result for request 100 closes the host activity.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.common.listener.CancelActionListener;
import com.valberix.mobile.android.common.listener.ItemDeleteListener;
import com.valberix.mobile.android.common.widget.dialog.AlertDialogBuilder;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHistoryAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.Map;

import live.yizijob.mobile.android.R;

public class SearchHistoryTabFragment extends BaseFrameFragment implements AdapterView.OnItemClickListener, CancelActionListener, ItemDeleteListener {

    private SearchHistoryAdapter mSearchHistoryAdapter;
    private TextView tv_search_history_clear;
    private ListView lv_search_history_view;
    private int to_find_job = 102;

    @Override
    protected int getLayout() {
        return R.layout.common_search_history_layout;
    }

    @Override
    protected void initWidget(View view) {
        // The adapter is created before setAdapter, so the list is never given a null adapter.
        initAdapter();
        tv_search_history_clear = (TextView) view.findViewById(R.id.tv_search_history_clear);
        lv_search_history_view = (ListView) view.findViewById(R.id.lv_search_history_view);
        tv_search_history_clear.setOnClickListener(this);
        lv_search_history_view.setOnItemClickListener(this);
        lv_search_history_view.setAdapter(mSearchHistoryAdapter);
    }


    private void initAdapter() {
        // The null check keeps a single adapter and its listener across repeated initWidget calls.
        if (mSearchHistoryAdapter == null) {
            mSearchHistoryAdapter = new SearchHistoryAdapter(this);
            mSearchHistoryAdapter.setActionListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search_history_clear:
                dialog();
                break;
            // The dialog's buttons call back into this method because dialog() passes this
            // fragment as their listener. The btn_pos id triggers the wipe, and any other id does
            // nothing beyond super.onClick.
            case R.id.btn_pos:
                deleteAllHistory();
                break;
        }
    }

    private void deleteAllHistory() {
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.clearAll();
            // clearAll is followed by an explicit notifyDataSetChanged so the list redraws empty.
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void dialog() {
        AlertDialogBuilder alter = new AlertDialogBuilder(getActivity());
        // Both buttons use this fragment as their listener, so the user's choice lands back in
        // onClick.
        alter.builder().setTitle("删除").setMessage("确定要删除历史数据吗?").setPositiveButton("确定", this).setNegativeButton("取消", this);
        alter.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Object item = mSearchHistoryAdapter.getItem(position);
        if (item instanceof Map) {
            String searchStr = ValueConverter.asString(((Map) item).get("history_item"));
            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            intent.putExtra("searchStr", searchStr);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == to_find_job) {
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }

    @Override
    public void actCancel(View view) {
        // A cancel coming from the adapter closes the whole host activity.
        mFrameActivity.finish();
    }

    @Override
    public void actDelete(int position) {
        // The position is passed straight from the adapter's callback to removeItem.
        mSearchHistoryAdapter.removeItem(position);
    }
}
