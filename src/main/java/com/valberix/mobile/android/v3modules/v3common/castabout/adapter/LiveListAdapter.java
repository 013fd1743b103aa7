/*
 * Adapter for live-stream rows. It loads pages from LiveDataModel, binds six display fields per
 * row, and picks a status icon from the row's liveType.
 */
package com.valberix.mobile.android.v3modules.v3common.castabout.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v3modules.v3common.castabout.model.LiveDataModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class LiveListAdapter extends DataAdapter {
    private LiveDataModel liveDataModel;

    public LiveListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // The six names line up by index with the ids in getViewIds; online feeds online_number.
        return new String[]{"headPic", "userName", "castLabel", "online", "webcastCover", "webcastTitle"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{
                R.id.head_new_live,
                R.id.new_live_item_name,
                R.id.tv_company_or_hope_host,
                R.id.online_number,
                R.id.new_live_item_cover,
                R.id.new_live_item_intro};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_live_item;
    }

    @Override
    protected void initRepository(Context context) {
        // The model is built once on first use and reused on later calls.
        if (liveDataModel == null) {
            liveDataModel = new LiveDataModel(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {
        return liveDataModel.loadData();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return liveDataModel.loadMoreData();
    }

    @Override
    protected void bindItemView(int position, View view) {
        ImageView new_live_item_live = (ImageView) view.findViewById(R.id.new_live_item_live);
        List<Map<String, Object>> dataList = getDataList();
        Object liveType = dataList.get(position).get("liveType"); // 0 直播装填 1 回放 2离线
        // String equals matches only when liveType is stored as a String. A value of another type,
        // or one other than "0", "1" or "2", sets no image, so a recycled view keeps its previous
        // icon.
        if ("0".equals(liveType)) {
            new_live_item_live.setImageResource(R.drawable.new_live_live);
        } else if ("1".equals(liveType)) {
            new_live_item_live.setImageResource(R.drawable.new_live_replayer);
        } else if ("2".equals(liveType)) {
            new_live_item_live.setImageResource(R.drawable.new_live_over);
        }
    }
}
