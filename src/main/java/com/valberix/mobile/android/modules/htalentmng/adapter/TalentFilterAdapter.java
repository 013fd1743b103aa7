package com.valberix.mobile.android.modules.htalentmng.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.list.FragmentModel;
import com.valberix.mobile.android.aframe.widget.expandable.ExpandGroupItem;
import com.valberix.mobile.android.modules.htalentmng.data.PushTalentRepository;

import java.util.List;
import java.util.Map;

public class TalentFilterAdapter extends FragmentModel {
    private PushTalentRepository talentFilterLoader;

    public TalentFilterAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void initRepository(Context context) {
        if (talentFilterLoader == null) {
            talentFilterLoader = new PushTalentRepository(context);
        }
    }

    public List<ExpandGroupItem> getFilterItems() {
        return talentFilterLoader.buildCircleGroups();
    }

    public Map<String, Object> getFilterParams(List<String> checkedChildren) {
        String chanceId = getParam("chanceId");
        String resumeId = getParam("resumeId");
        return TextUtils.isEmpty(chanceId) ?
                getResumeFilter(checkedChildren, resumeId) : getChanceFilter(checkedChildren, chanceId);
    }

    public Map<String, Object> getChanceFilter(List<String> checkedChildren, String chanceId) {
        return talentFilterLoader.joinCircle(checkedChildren, chanceId);
    }

    private Map<String, Object> getResumeFilter(List<String> checkedChildren, String resumeId) {
        return talentFilterLoader.pushToLeaders(checkedChildren, resumeId);
    }
}
