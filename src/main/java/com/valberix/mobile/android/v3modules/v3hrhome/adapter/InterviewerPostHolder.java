/*
 * Lists job posts for the interviewer in one row layout, with postName and procVideoSum filling
 * two text views. Pages come from a VideoIviewListModel created in initRepository: the first from
 * loadFirstPage, each later one from loadNextPage.
 */
package com.valberix.mobile.android.v3modules.v3hrhome.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.v3modules.v3hrhome.interview.VideoIviewListModel;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

public class InterviewerPostHolder extends DataAdapter {
    private VideoIviewListModel dataSource;

    public InterviewerPostHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getViewTypeCount() {
        // Tells the list that two row types exist; ListView then requires getItemViewType to
        // return only 0 or 1.
        return 2;
    }

    @Override
    protected String[] getFieldNames() {
        // Paired by position with getViewIds: postName goes to tv_post_name and procVideoSum to
        // tv_number.
        return new String[]{"postName", "procVideoSum"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.tv_post_name, R.id.tv_number};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.v3_hr_interviewer_fragment_item;
    }

    @Override
    protected void initRepository(Context context) {
        dataSource = new VideoIviewListModel(context);
    }

    @Override
    protected List<Map<String, Object>> getData() {
        // The first page comes from loadFirstPage; later pages come from loadNextPage.
        return dataSource.loadFirstPage();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return dataSource.loadNextPage();
    }
}
