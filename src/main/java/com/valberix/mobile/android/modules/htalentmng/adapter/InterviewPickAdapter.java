/*
 * Feeds the interview-pick list. One ResumeFilterLoader, created in initRepository, serves both
 * paging (first page, then each next page) and removing a chance by the chanceId parameter. Rows
 * are maps whose keys, listed in getFieldNames, are bound to the view at the same position in
 * getViewIds within the item layout.
 */
package com.valberix.mobile.android.modules.htalentmng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.htalentmng.data.ResumeFilterLoader;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 面试选人列表
 *
 */
public class InterviewPickAdapter extends DataAdapter {

    private ResumeFilterLoader resumeFilterLoader;

    public InterviewPickAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Twelve keys for twelve view ids. statusImage comes last here and appears in a row map
        // only when the loader saw internal state 2.
        return new String[]{"ivImage", "name", "sexImage", "curPost", "expPost",
                "expSalary", "jobAddr", "logs", "date", "postOrStatus", "exception","statusImage"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.talent_item_iv_image, R.id.talent_item_name, R.id.talent_item_sex_image,
                R.id.talent_item_cur_post, R.id.talent_item_exp_post,
                R.id.talent_item_exp_salary, R.id.talent_item_exp_jobaddr,
                R.id.talent_item_logs, R.id.talent_item_date, R.id.talent_item_postOrStatus,
                R.id.talent_exception,R.id.talent_item_status_image};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hr_tc_tab_interviewpick_item_layout;
    }

    @Override
    protected void initRepository(Context context) {
        // An existing loader is kept, so its page counter survives repeated calls.
        if (resumeFilterLoader == null) {
            resumeFilterLoader = new ResumeFilterLoader(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {

        // Restarts paging at page 1; afterwards the loader points at page 2.
        return resumeFilterLoader.loadFirstPage();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return resumeFilterLoader.loadNextPage();
    }

    public boolean removeChance() {
        String chanceId = getParam("chanceId");
        return resumeFilterLoader.removeChance(chanceId);
    }
}
