/*
 * Feeds the reserve-talent list screen. initRepository creates two loaders: a BackupTalentLoader
 * that pages the rows, and a ResumeFilterLoader used only by removeChance. getData and getNextPage
 * pull pages from the first loader. Each row map is shown in the item layout by pairing each key
 * from getFieldNames with the view id at the same position in getViewIds. initRepository has to
 * run before the other methods, because until then both loader fields are null.
 */
package com.valberix.mobile.android.modules.htalentmng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.htalentmng.data.BackupTalentLoader;
import com.valberix.mobile.android.modules.htalentmng.data.ResumeFilterLoader;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 储备人才列表
 *
 */
public class HistoryTalentAdapter extends DataAdapter {
    //加载储备人才数据
    private BackupTalentLoader backupTalentLoader;
    /**
     * Used only by removeChance; paging goes through backupTalentLoader.
     */
    private ResumeFilterLoader resumeFilterLoader;

    public HistoryTalentAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Ten keys for the ten ids below, in the same order. The loader puts postOrStatus into a
        // row only when the talent's state is 6.
        return new String[]{"ivImage", "name", "sexImage", "curPost", "expPost",
                "expSalary", "statusImage", "jobAddr", "date", "postOrStatus"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.talent_item_iv_image, R.id.talent_item_name, R.id.talent_item_sex_image,
                R.id.talent_item_cur_post, R.id.talent_item_exp_post,
                R.id.talent_item_exp_salary, R.id.talent_item_status_image, R.id.talent_item_exp_jobaddr,
                R.id.talent_item_date, R.id.talent_item_postOrStatus};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hr_tc_tab_history_item_layout;
    }

    @Override
    protected void initRepository(Context context) {
        // The null checks keep an existing loader, so a repeated call does not reset its page
        // counter.
        if (backupTalentLoader == null) {
            backupTalentLoader = new BackupTalentLoader(context);
        }
        if (resumeFilterLoader == null) {
            resumeFilterLoader = new ResumeFilterLoader(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {
        return backupTalentLoader.loadFirstPage();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return backupTalentLoader.loadNextPage();
    }

    public boolean removeChance() {
        // The chance id is read from the adapter's parameters, not from a list row.
        String chanceId = getParam("chanceId");
        return resumeFilterLoader.removeChance(chanceId);
    }
}
