/*
 * Shows hot search words in a MultipleTextView and opens CommonPickPostActivity for the tapped
 * word. getPlaneDataAdapter builds the data adapter lazily. Its first item is a Map whose "tv"
 * entry is the list of words, and the click position indexes into that list. A to_find_job result
 * for request 100 closes the host activity.
 */
package com.valberix.mobile.android.v2modules.v2talsearch.fragment;

import android.content.Intent;
import android.view.View;

import com.valberix.mobile.android.aframe.util.ValueConverter;
import com.valberix.mobile.android.aframe.fragment.BaseFrameFragment;
import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.aframe.widget.multipleTextView.MultipleTextView;
import com.valberix.mobile.android.v2modules.v2talsearch.model.adapter.SearchHotAdapter;
import com.valberix.mobile.android.v2modules.v2talsearch.activity.CommonPickPostActivity;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class SearchHotTabFragment extends BaseFrameFragment implements MultipleTextView.MultipleTextViewItemClickListener {

    private SearchHotAdapter mSearchHotAdapter;
    private int to_find_job = 102;
    @Override
    protected int getLayout() {
        return R.layout.v2_simple_hot_view_item;
    }

    @Override
    protected void initWidget(View view) {
        MultipleTextView mt_text = (MultipleTextView) view.findViewById(R.id.mt_text);
        mt_text.setOnMultipleTVItemClickListener(this);
    }

    @Override
    protected BaseFragmentModel getPlaneDataAdapter() {
        if (mSearchHotAdapter == null) {
            mSearchHotAdapter = new SearchHotAdapter(this);
        }
        return mSearchHotAdapter;
    }

    @Override
    public void onMultipleTVItemClick(View view, int position) {
        // Only item 0 is read, and the adapter must already exist because getPlaneDataAdapter is
        // the only place that creates it. Example: with tv = [a, b, c], a click at position 1
        // sends "b" as searchStr.
        Object item = mSearchHotAdapter.getItem(0);
        if (item instanceof Map) {
            List list = (List) ((Map) item).get("tv");
            String word = ValueConverter.asString(list.get(position));
            Intent intent = new Intent(mFrameActivity, CommonPickPostActivity.class);
            intent.putExtra("searchStr", word);
            startActivityForResult(intent, 100);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves this tab open.
        if(requestCode==100&&resultCode==to_find_job){
            mFrameActivity.setResult(to_find_job);
            mFrameActivity.finish();
        }
    }
}
