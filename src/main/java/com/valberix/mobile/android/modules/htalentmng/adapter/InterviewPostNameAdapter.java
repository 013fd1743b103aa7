/*
 * Holds the job title entered for an interview notice. The single key sendPostName is bound to one
 * edit field, and getData echoes the current sendPostName parameter back as a one-entry map.
 * sendInterview forwards a complete parameter map to an InterviewSender, which initRepository must
 * have created first.
 */
package com.valberix.mobile.android.modules.htalentmng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valberix.mobile.android.aframe.model.list.BaseFragmentModel;
import com.valberix.mobile.android.modules.htalentmng.data.InterviewSender;

import java.util.HashMap;
import java.util.Map;

import live.yizijob.mobile.android.R;

/**
 *  填写面试通知的职位名称
 */
public class InterviewPostNameAdapter extends BaseFragmentModel {

    private InterviewSender interviewSender;

    public InterviewPostNameAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected String[] getFieldNames() {
        return new String[]{"sendPostName"};
    }

    @Override
    protected int[] getViewIds() {
        return new int[]{R.id.et_interview_postname};
    }

    @Override
    protected void initRepository(Context context) {
        if (interviewSender == null) {
            interviewSender = new InterviewSender(context);

        }
    }

    @Override
    protected Map<String, Object> getData() {
        // The parameter may be null or empty; it is stored unchanged.
        String jobName = getParam("sendPostName");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sendPostName", jobName);
        return params;
    }

    public Map<String, Object> sendInterview(Map<String, Object> params) {
        // Returns null when the server reply is empty; otherwise returns the map InterviewSender
        // builds, with success and msg.
        return interviewSender.sendInterview(params);
    }
}
