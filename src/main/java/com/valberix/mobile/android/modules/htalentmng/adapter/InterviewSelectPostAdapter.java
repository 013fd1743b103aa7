/*
 * Lists the company's own posts to choose from when sending an interview notice. A PostListLoader,
 * created once in initRepository, supplies the first and following pages. Each row's five keys are
 * bound to the view ids at the same positions in the post item layout.
 */
package com.valberix.mobile.android.modules.htalentmng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.DataAdapter;
import com.valberix.mobile.android.modules.hpost.model.data.PostListLoader;

import java.util.List;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 * 发送面试通知时，企业所拥有的职位
 *
 */
public class InterviewSelectPostAdapter extends DataAdapter {
    private PostListLoader postLoader;

    public InterviewSelectPostAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        // Five keys in the same order as the five ids below. A key shows in its view only if
        // PostListLoader puts that key into the row.
        return new String[]{"ivImage", "postName", "postCompany", "postSalary",
                "postTime"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.job_item_iv_image, R.id.job_item_postname,
                R.id.job_item_company, R.id.job_item_salary, R.id.job_item_date};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hr_interview_select_post_item_layout;
    }

    @Override
    protected void initRepository(Context context) {
        // Keeping an existing loader preserves its paging position across repeated calls.
        if (postLoader == null) {
            postLoader = new PostListLoader(context);
        }
    }

    @Override
    protected List<Map<String, Object>> getData() {
        return postLoader.loadFirstPage();
    }

    @Override
    protected List<Map<String, Object>> getNextPage() {
        return postLoader.loadNextPage();
    }
}
