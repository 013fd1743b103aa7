/*
 * Pushes a talent to checked circle members. getCircleGroups builds the expandable groups from a
 * PushTalentRepository. pushToCheckedMembers sends the checked child ids either into a circle for
 * an existing chance or to leaders for a resume. initRepository must run first so that the
 * repository exists.
 */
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
    private PushTalentRepository pushTalentRepository;

    public TalentFilterAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected void initRepository(Context context) {
        if (pushTalentRepository == null) {
            pushTalentRepository = new PushTalentRepository(context);
        }
    }

    public List<ExpandGroupItem> getCircleGroups() {
        return pushTalentRepository.buildCircleGroups();
    }

    public Map<String, Object> pushToCheckedMembers(List<String> checkedChildren) {
        String chanceId = getParam("chanceId");
        String resumeId = getParam("resumeId");
        // An empty or null chanceId selects the resume path. For example, chanceId "" with
        // resumeId "r1" calls pushToLeaders(children, "r1"), while chanceId "c9" calls
        // joinCircle(children, "c9") and ignores resumeId.
        return TextUtils.isEmpty(chanceId) ?
                pushToLeaders(checkedChildren, resumeId) : joinCircle(checkedChildren, chanceId);
    }

    public Map<String, Object> joinCircle(List<String> checkedChildren, String chanceId) {
        // Public, so a caller can pass a chance id directly instead of using the stored parameter.
        return pushTalentRepository.joinCircle(checkedChildren, chanceId);
    }

    private Map<String, Object> pushToLeaders(List<String> checkedChildren, String resumeId) {
        return pushTalentRepository.pushToLeaders(checkedChildren, resumeId);
    }
}
